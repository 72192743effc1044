/*
 * Header model in two forms that share a stored title: EventHeaderState adds a non-null eventId,
 * and TitleHeaderState has the title alone. Each subclass passes its title through the marker
 * constructor, which only delegates to the constructor that stores it, and getTitle reads the
 * title for either form.
 */
package app.live2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HeaderState {
    public final String title;

    public static final class EventHeaderState extends HeaderState {
        public final String eventId;

        public EventHeaderState(String eventId, String title) {
            super(title, null);
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(title, "title");
            this.eventId = eventId;
        }
    }

    public static final class TitleHeaderState extends HeaderState {
        public TitleHeaderState(String title) {
            super(title, null);
            Intrinsics.checkNotNullParameter(title, "title");
        }
    }

    public HeaderState(String title) {
        this.title = title;
    }

    public HeaderState(String title, DefaultConstructorMarker marker) {
        this(title);
    }

    public final String getTitle() {
        return this.title;
    }
}
