/*
 * Immutable value holding three nullable strings, info, actual and gameTime, with value equality,
 * hashing and a readable toString over all three; only gameTime has a getter.
 */
package app.live;

import kotlin.jvm.internal.Intrinsics;

public final class CompetitionDetail {
    public final String actual;
    public final String gameTime;
    public final String info;

    public CompetitionDetail(String info, String actual, String gameTime) {
        this.info = info;
        this.actual = actual;
        this.gameTime = gameTime;
    }

    public final String getGameTime() {
        return this.gameTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because the class is final, this instanceof test works the same as an exact class match.
        if (!(other instanceof CompetitionDetail)) {
            return false;
        }
        CompetitionDetail detail = (CompetitionDetail)other;
        // Intrinsics.areEqual treats two nulls as equal, so a field that is absent on both sides
        // still matches.
        if (!Intrinsics.areEqual(this.info, detail.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actual, detail.actual)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gameTime, detail.gameTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String info = this.info;
        int infoHash = info == null ? 0 : info.hashCode();
        String actual = this.actual;
        int actualHash = actual == null ? 0 : actual.hashCode();
        String gameTime = this.gameTime;
        int gameTimeHash = 0;
        if (gameTime != null) {
            gameTimeHash = gameTime.hashCode();
        }
        // Example: info hash 1, actual hash 2 and gameTime hash 3 give 3 + 31 * (2 + 1 * 31) =
        // 1026, and a null field counts as 0.
        return gameTimeHash + (31 * (actualHash + infoHash * 31));
    }

    @Override
    public String toString() {
        return "CompetitionDetail(info=" + this.info + ", actual=" + this.actual + ", gameTime=" + this.gameTime + ")";
    }
}
