/*
 * Immutable display data for one side of a live match: a name, an icon, the score text, a red-card
 * count and per-period scores. The constructor rejects null for every reference argument, so
 * equals, hashCode and toString use each field without null guards. The static EMPTY field is
 * typed as the nested Companion, which defines only constructors.
 */
package app.live;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.icon.ImageSource;

public final class LiveCompetitor {
    public static final Companion EMPTY;
    /**
     * Must not be null. It is compared and hashed through its own equals and hashCode, so it takes
     * part in competitor equality like every other field.
     */
    public final ImmutableList gamePeriodsScore;
    public final ImageSource icon;
    public final String competitorName;
    /**
     * This is a plain int, compared with != and added directly into the hash.
     */
    public final int redCardsCount;
    public final String score;

    static {
        EMPTY = new Companion(null);
    }

    /**
     * The name parameter is stored as competitorName, while toString still labels it name=.
     */
    public LiveCompetitor(String name, ImageSource icon, String score, int redCardsCount, ImmutableList gamePeriodsScore) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(score, "score");
        Intrinsics.checkNotNullParameter(gamePeriodsScore, "gamePeriodsScore");
        this.competitorName = name;
        this.icon = icon;
        this.score = score;
        this.redCardsCount = redCardsCount;
        this.gamePeriodsScore = gamePeriodsScore;
    }

    public final ImmutableList getGamePeriodsScore() {
        return this.gamePeriodsScore;
    }

    public final ImageSource getIcon() {
        return this.icon;
    }

    public final String getCompetitorName() {
        return this.competitorName;
    }

    public final int getRedCardsCount() {
        return this.redCardsCount;
    }

    public final String getScore() {
        return this.score;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveCompetitor)) {
            return false;
        }
        LiveCompetitor competitor = (LiveCompetitor)other;
        if (!Intrinsics.areEqual(this.competitorName, competitor.competitorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, competitor.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.score, competitor.score)) {
            return false;
        }
        if (this.redCardsCount != competitor.redCardsCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gamePeriodsScore, competitor.gamePeriodsScore)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in constructor order with multiplier 31. Example: name hash 1, icon 2,
        // score 3, red cards 0 and periods 0 give ((33 * 31 + 3) * 31 + 0) * 31 + 0 = 985986.
        return (((this.competitorName.hashCode() * 31 + this.icon.hashCode()) * 31 + this.score.hashCode()) * 31 + this.redCardsCount) * 31 + this.gamePeriodsScore.hashCode();
    }

    @Override
    public String toString() {
        String name = this.competitorName;
        ImageSource icon = this.icon;
        String score = this.score;
        int redCardsCount = this.redCardsCount;
        ImmutableList gamePeriodsScore = this.gamePeriodsScore;
        return "LiveCompetitor(name=" + name + ", icon=" + icon + ", score=" + score + ", redCardsCount=" + redCardsCount + ", gamePeriodsScore=" + gamePeriodsScore + ")";
    }

    public static final class Companion {
        /**
         * Delegates to the no-argument constructor and ignores the marker argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
