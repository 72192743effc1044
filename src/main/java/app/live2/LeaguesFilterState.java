/*
 * Immutable state of a league picker: a title, a clear label, a confirm ButtonState, an optional
 * overflow count text, the selected and available league lists, a no-argument clear callback and a
 * two-argument save callback. Updates go through copy$default, which keeps the current value of
 * each masked field and passes the result to copy. copy checks the seven non-null fields again and
 * builds a new instance. Only overflowCount may be null, and equals, hashCode and toString cover
 * all eight fields in constructor order, callbacks included.
 */
package app.live2;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LeaguesFilterState {
    /**
     * Takes no arguments, while saveResult takes two; equals compares both callbacks by their own
     * equals.
     */
    public final Function0 clearAll;
    public final String clearLabel;
    public final ButtonState confirmButton;
    public final kotlinx.collections.immutable.ImmutableList leagues;
    /**
     * The one nullable field: the constructor and copy skip the null check for it, and hashCode
     * counts null as 0.
     */
    public final String overflowCount;
    public final Function2 saveResult;
    public final kotlinx.collections.immutable.ImmutableList selectedLeagues;
    public final String title;

    public LeaguesFilterState(String title, String clearLabel, ButtonState confirmButton, String overflowCount, kotlinx.collections.immutable.ImmutableList selectedLeagues, kotlinx.collections.immutable.ImmutableList leagues, Function0 clearAll, Function2 saveResult) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(clearLabel, "clearLabel");
        Intrinsics.checkNotNullParameter(confirmButton, "confirmButton");
        Intrinsics.checkNotNullParameter(selectedLeagues, "selectedLeagues");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        Intrinsics.checkNotNullParameter(clearAll, "clearAll");
        Intrinsics.checkNotNullParameter(saveResult, "saveResult");
        this.title = title;
        this.clearLabel = clearLabel;
        this.confirmButton = confirmButton;
        this.overflowCount = overflowCount;
        this.selectedLeagues = selectedLeagues;
        this.leagues = leagues;
        this.clearAll = clearAll;
        this.saveResult = saveResult;
    }

    // Takes the current value for every parameter whose bit is set in mask.
    public static LeaguesFilterState copy$default(LeaguesFilterState leaguesFilterState, String title, String clearLabel, ButtonState confirmButton, String overflowCount, kotlinx.collections.immutable.ImmutableList selectedLeagues, kotlinx.collections.immutable.ImmutableList leagues, Function0 clearAll, Function2 saveResult, int mask, Object marker) {
        // The bit for each parameter is 1 title, 2 clearLabel, 4 confirmButton, 8 overflowCount,
        // 16 selectedLeagues, 32 leagues, 64 clearAll and 128 saveResult. For example, mask 239
        // (every bit but 16) keeps all current fields and takes only the passed selectedLeagues.
        kotlinx.collections.immutable.ImmutableList newSelectedLeagues;
        kotlinx.collections.immutable.ImmutableList newLeagues;
        Function2 newSaveResult;
        if ((mask & 1) != 0) {
            title = leaguesFilterState.title;
        }
        if ((mask & 2) != 0) {
            clearLabel = leaguesFilterState.clearLabel;
        }
        String newClearLabel = clearLabel;
        // A set bit 8 takes the current overflowCount even when it is null, so a masked copy can
        // keep a missing count. To clear the count, leave bit 8 unset and pass null.
        ButtonState newConfirmButton = (mask & 4) != 0 ? leaguesFilterState.confirmButton : confirmButton;
        String newOverflowCount = (mask & 8) != 0 ? leaguesFilterState.overflowCount : overflowCount;
        if ((mask & 16) != 0) {
            newSelectedLeagues = leaguesFilterState.selectedLeagues;
        } else {
            newSelectedLeagues = selectedLeagues;
        }
        if ((mask & 32) != 0) {
            newLeagues = leaguesFilterState.leagues;
        } else {
            newLeagues = leagues;
        }
        Function0 newClearAll = (mask & 64) != 0 ? leaguesFilterState.clearAll : clearAll;
        if ((mask & 128) != 0) {
            newSaveResult = leaguesFilterState.saveResult;
        } else {
            newSaveResult = saveResult;
        }
        // copy repeats the null checks, so passing null for a non-null field whose bit is unset
        // throws here instead of storing the null.
        return leaguesFilterState.copy(title, newClearLabel, newConfirmButton, newOverflowCount, newSelectedLeagues, newLeagues, newClearAll, newSaveResult);
    }

    /**
     * Builds a fresh instance from all eight arguments with no defaults; it reads none of the
     * receiver's fields.
     */
    public final LeaguesFilterState copy(String title, String clearLabel, ButtonState confirmButton, String overflowCount, kotlinx.collections.immutable.ImmutableList selectedLeagues, kotlinx.collections.immutable.ImmutableList leagues, Function0 clearAll, Function2 saveResult) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(clearLabel, "clearLabel");
        Intrinsics.checkNotNullParameter(confirmButton, "confirmButton");
        Intrinsics.checkNotNullParameter(selectedLeagues, "selectedLeagues");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        Intrinsics.checkNotNullParameter(clearAll, "clearAll");
        Intrinsics.checkNotNullParameter(saveResult, "saveResult");
        return new LeaguesFilterState(title, clearLabel, confirmButton, overflowCount, selectedLeagues, leagues, clearAll, saveResult);
    }

    /**
     * Compares all eight fields in order and returns false at the first difference. The callbacks
     * count too, so states with identical text and lists but different callback objects can be
     * unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaguesFilterState)) {
            return false;
        }
        LeaguesFilterState leaguesFilterState = (LeaguesFilterState) obj;
        if (!Intrinsics.areEqual(this.title, leaguesFilterState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clearLabel, leaguesFilterState.clearLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmButton, leaguesFilterState.confirmButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overflowCount, leaguesFilterState.overflowCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedLeagues, leaguesFilterState.selectedLeagues)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leagues, leaguesFilterState.leagues)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clearAll, leaguesFilterState.clearAll)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveResult, leaguesFilterState.saveResult)) {
            return false;
        }
        return true;
    }

    public final Function0 getClearAll() {
        return this.clearAll;
    }

    public final String getClearLabel() {
        return this.clearLabel;
    }

    public final ButtonState getConfirmButton() {
        return this.confirmButton;
    }

    public final kotlinx.collections.immutable.ImmutableList getLeagues() {
        return this.leagues;
    }

    public final Function2 getSaveResult() {
        return this.saveResult;
    }

    public final kotlinx.collections.immutable.ImmutableList getSelectedLeagues() {
        return this.selectedLeagues;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Folds title, clearLabel and confirmButton with the usual 31 multiplier, then adds 0 for
        // a null overflowCount so a missing count hashes without error. It then folds in the two
        // lists and two callbacks, following the field order equals uses.
        int hashCode = ((((this.title.hashCode() * 31) + this.clearLabel.hashCode()) * 31) + this.confirmButton.hashCode()) * 31;
        String count = this.overflowCount;
        return ((((((((hashCode + (count == null ? 0 : count.hashCode())) * 31) + this.selectedLeagues.hashCode()) * 31) + this.leagues.hashCode()) * 31) + this.clearAll.hashCode()) * 31) + this.saveResult.hashCode();
    }

    public String toString() {
        return "LeaguesFilterState(title=" + this.title + ", clearLabel=" + this.clearLabel + ", confirmButton=" + this.confirmButton + ", overflowCount=" + this.overflowCount + ", selectedLeagues=" + this.selectedLeagues + ", leagues=" + this.leagues + ", clearAll=" + this.clearAll + ", saveResult=" + this.saveResult + ")";
    }
}
