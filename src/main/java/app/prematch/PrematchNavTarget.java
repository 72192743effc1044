/*
 * Represents prematch navigation targets as an abstract base holding a title, with six final
 * subclasses. LiveTarget, OutrightTarget and ResultTarget carry only the title, while the other
 * three add ids or page data. No class overrides equals, so two targets holding the same data are
 * still unequal unless they are the same object.
 */
package app.prematch;

import melnotro.uw.f;
import melnotro.uw.m;

public abstract class PrematchNavTarget {
    public final String title;

    public static final class EventIdTarget extends PrematchNavTarget {
        public final String eventId;
        public final String subtitle;

        /**
         * subtitle is the one argument not passed to m.l, so it may be null.
         */
        public EventIdTarget(String title, String eventId, String subtitle) {
            m.l(title, "title");
            m.l(eventId, "eventId");
            // Every subclass passes null as the marker, which the two-argument base constructor
            // ignores before it stores the title.
            super(title, null);
            this.eventId = eventId;
            this.subtitle = subtitle;
        }

        public final String getEventId() {
            return this.eventId;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }
    }

    public static final class EventTarget extends PrematchNavTarget {
        public final String eventName;
        public final String matchId;
        public final Integer pageIndex;

        /**
         * pageIndex is an Integer that is left unchecked and may be absent, while title, eventName
         * and matchId all go through m.l.
         */
        public EventTarget(String title, Integer pageIndex, String eventName, String matchId) {
            m.l(title, "title");
            m.l(eventName, "eventName");
            m.l(matchId, "matchId");
            super(title, null);
            this.pageIndex = pageIndex;
            this.eventName = eventName;
            this.matchId = matchId;
        }

        public final String getEventName() {
            return this.eventName;
        }

        public final String getMatchId() {
            return this.matchId;
        }

        public final Integer getPageIndex() {
            return this.pageIndex;
        }
    }

    public static final class LiveTarget extends PrematchNavTarget {

        public LiveTarget(String title) {
            m.l(title, "title");
            super(title, null);
        }
    }

    public static final class MatchTarget extends PrematchNavTarget {
        public final String matchId;

        public MatchTarget(String title, String matchId) {
            m.l(title, "title");
            m.l(matchId, "matchId");
            super(title, null);
            this.matchId = matchId;
        }

        public final String getMatchId() {
            return this.matchId;
        }
    }

    public static final class OutrightTarget extends PrematchNavTarget {

        public OutrightTarget(String title) {
            m.l(title, "title");
            super(title, null);
        }
    }

    public static final class ResultTarget extends PrematchNavTarget {

        public ResultTarget(String title) {
            m.l(title, "title");
            super(title, null);
        }
    }

    /**
     * The base stores the title without any check of its own; each subclass runs m.l on it first.
     */
    public PrematchNavTarget(String title) {
        this.title = title;
    }

    public PrematchNavTarget(String title, f marker) {
        this(title);
    }

    public final String getTitle() {
        return this.title;
    }
}
