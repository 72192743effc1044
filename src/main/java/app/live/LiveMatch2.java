/*
 * Immutable row data for one live match: ids, badge and label text, a favourite icon resource, a
 * stream flag, both competitors, competition detail, market count text, optional progress, odds
 * matrix state and chips. The constructor rejects null for every reference argument except sportId
 * and progress. Those two are the only fields that equals and hashCode treat as nullable. Value
 * equality covers all thirteen fields in constructor order, and hashCode folds them in that same
 * order.
 */
package app.live;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LiveMatch2 {
    public final List chips;
    public final CompetitionDetail competitionDetail;
    /**
     * A resource id compared directly as an int and added to the hash without transformation.
     */
    public final int favoriteIconRes;
    public final LiveCompetitor firstCompetitor;
    public final String liveLabel;
    public final String marketCounts;
    /**
     * Filled from the constructor parameter named id; toString prints it under that label.
     */
    public final String matchId;
    public final List oddMatrixState;
    /**
     * Nullable. A null progress equals only another null and contributes 0 to the hash.
     */
    public final Float progress;
    public final LiveCompetitor secondCompetitor;
    public final boolean showLiveBadge;
    /**
     * Unlike matchId this may be null, and a null sport id hashes as 0.
     */
    public final String sportId;
    public final boolean streamAvailable;

    /**
     * The argument order matches the order used by equals, hashCode and toString, and only sportId
     * and progress may be null.
     */
    public LiveMatch2(String id, String sportId, boolean showLiveBadge, String liveLabel, int favoriteIconRes, boolean streamAvailable, LiveCompetitor firstCompetitor, LiveCompetitor secondCompetitor, CompetitionDetail competitionDetail, String marketCounts, Float progress, List oddMatrixState, List chips) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(liveLabel, "liveLabel");
        Intrinsics.checkNotNullParameter(firstCompetitor, "firstCompetitor");
        Intrinsics.checkNotNullParameter(secondCompetitor, "secondCompetitor");
        Intrinsics.checkNotNullParameter(competitionDetail, "competitionDetail");
        Intrinsics.checkNotNullParameter(marketCounts, "marketCounts");
        Intrinsics.checkNotNullParameter(oddMatrixState, "oddMatrixState");
        Intrinsics.checkNotNullParameter(chips, "chips");
        this.matchId = id;
        this.sportId = sportId;
        this.showLiveBadge = showLiveBadge;
        this.liveLabel = liveLabel;
        this.favoriteIconRes = favoriteIconRes;
        this.streamAvailable = streamAvailable;
        this.firstCompetitor = firstCompetitor;
        this.secondCompetitor = secondCompetitor;
        this.competitionDetail = competitionDetail;
        this.marketCounts = marketCounts;
        this.progress = progress;
        this.oddMatrixState = oddMatrixState;
        this.chips = chips;
    }

    public final List getChips() {
        return this.chips;
    }

    public final CompetitionDetail getCompetitionDetail() {
        return this.competitionDetail;
    }

    public final LiveCompetitor getFirstCompetitor() {
        return this.firstCompetitor;
    }

    public final String getMatchId() {
        return this.matchId;
    }

    public final List getOddMatrixState() {
        return this.oddMatrixState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveMatch2)) {
            return false;
        }
        LiveMatch2 match = (LiveMatch2)other;
        if (!Intrinsics.areEqual(this.matchId, match.matchId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sportId, match.sportId)) {
            return false;
        }
        if (this.showLiveBadge != match.showLiveBadge) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liveLabel, match.liveLabel)) {
            return false;
        }
        if (this.favoriteIconRes != match.favoriteIconRes) {
            return false;
        }
        if (this.streamAvailable != match.streamAvailable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstCompetitor, match.firstCompetitor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondCompetitor, match.secondCompetitor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.competitionDetail, match.competitionDetail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marketCounts, match.marketCounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progress, match.progress)) {
            return false;
        }
        // Both lists are compared with their own equals, so for standard List implementations the
        // element contents and order decide.
        if (!Intrinsics.areEqual(this.oddMatrixState, match.oddMatrixState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chips, match.chips)) {
            return false;
        }
        return true;
    }

    public final LiveCompetitor getSecondCompetitor() {
        return this.secondCompetitor;
    }

    public final boolean getShowLiveBadge() {
        return this.showLiveBadge;
    }

    public final String getSportId() {
        return this.sportId;
    }

    public final boolean isStreamAvailable() {
        return this.streamAvailable;
    }

    public final int getFavoriteIconRes() {
        return this.favoriteIconRes;
    }

    @Override
    public int hashCode() {
        int progressHash = 0;
        int idHash = this.matchId.hashCode();
        String sportId = this.sportId;
        int sportHash = sportId == null ? 0 : sportId.hashCode();
        int idPart = idHash * 31;
        int badgeFlag = this.showLiveBadge ? 1 : 0;
        // true hashes as 1 and false as 0.
        int badgeHash = badgeFlag == 0 ? badgeFlag : 1;
        // Example: idHash 1, sportHash 0, badge true, label hash 0 and icon resource 0 give 31 *
        // ((31 * 31 + 1) * 31 + 0) + 0 = 924482.
        int labelPart = 31 * (((idPart + sportHash) * 31 + badgeHash) * 31 + this.liveLabel.hashCode()) + this.favoriteIconRes;
        int streamFlag = this.streamAvailable ? 1 : 0;
        int streamHash = streamFlag == 0 ? streamFlag : 1;
        // The stream flag is folded next, followed by the first and then the second competitor,
        // each with multiplier 31.
        int competitorPart = 31 * (31 * (31 * (streamHash + labelPart * 31) + this.firstCompetitor.hashCode()) + this.secondCompetitor.hashCode());
        int detailHash = this.competitionDetail.hashCode();
        int countsHash = this.marketCounts.hashCode();
        Float progress = this.progress;
        if (progress != null) {
            progressHash = progress.hashCode();
        }
        // Progress is folded after the market counts and before oddMatrixState and chips; a null
        // progress adds 0.
        return 31 * (31 * (progressHash + (31 * (competitorPart + detailHash) + countsHash) * 31) + this.oddMatrixState.hashCode()) + this.chips.hashCode();
    }

    @Override
    public String toString() {
        String id = this.matchId;
        String sportId = this.sportId;
        boolean showLiveBadge = this.showLiveBadge;
        String liveLabel = this.liveLabel;
        int favoriteIconRes = this.favoriteIconRes;
        boolean streamAvailable = this.streamAvailable;
        LiveCompetitor firstCompetitor = this.firstCompetitor;
        LiveCompetitor secondCompetitor = this.secondCompetitor;
        CompetitionDetail competitionDetail = this.competitionDetail;
        String marketCounts = this.marketCounts;
        Float progress = this.progress;
        List oddMatrixState = this.oddMatrixState;
        List chips = this.chips;
        // The text starts with "LiveMatch(" rather than the class name, and favoriteIconRes
        // appears as isFavoriteIconRes.
        return "LiveMatch(id=" + id + ", sportId=" + sportId + ", showLiveBadge=" + showLiveBadge + ", liveLabel=" + liveLabel + ", isFavoriteIconRes=" + favoriteIconRes + ", streamAvailable=" + streamAvailable + ", firstCompetitor=" + firstCompetitor + ", secondCompetitor=" + secondCompetitor + ", competitionDetail=" + competitionDetail + ", marketCounts=" + marketCounts + ", progress=" + progress + ", oddMatrixState=" + oddMatrixState + ", chips=" + chips + ")";
    }
}
