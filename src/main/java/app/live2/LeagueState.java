/*
 * Immutable row state for one league: its name, whether it is selected, and a no-argument click
 * callback. copy$default fills the masked parameters from an existing instance and hands them to
 * copy. copy checks name and onClick before building a fresh object, so the original instance is
 * never changed.
 */
package app.live2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LeagueState {
    public final boolean selected;
    public final Function0 onClick;
    public final String name;

    public LeagueState(String name, boolean selected, Function0 onClick) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.name = name;
        this.selected = selected;
        this.onClick = onClick;
    }

    // Takes the current value for every parameter whose bit is set in mask.
    public static LeagueState copy$default(LeagueState leagueState, String name, boolean selected, Function0 onClick, int mask, Object marker) {
        // The bits are 1 for name, 2 for selected and 4 for onClick. For example, mask 5 keeps the
        // current name and onClick and takes the passed selected, so only the selection changes.
        if ((mask & 1) != 0) {
            name = leagueState.name;
        }
        if ((mask & 2) != 0) {
            selected = leagueState.selected;
        }
        if ((mask & 4) != 0) {
            onClick = leagueState.onClick;
        }
        return leagueState.copy(name, selected, onClick);
    }

    public final LeagueState copy(String name, boolean selected, Function0 onClick) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        return new LeagueState(name, selected, onClick);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeagueState)) {
            return false;
        }
        LeagueState leagueState = (LeagueState) obj;
        if (!Intrinsics.areEqual(this.name, leagueState.name)) {
            return false;
        }
        if (this.selected != leagueState.selected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClick, leagueState.onClick)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        int selectedHash = this.selected ? 1 : 0;
        if (selectedHash != 0) {
            selectedHash = 1;
        }
        // The callback's hashCode and equals take part here and in equals. Two rows that differ
        // only in their onClick object are therefore unequal unless that object's equals says
        // otherwise.
        return ((hashCode + selectedHash) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "LeagueState(name=" + this.name + ", selected=" + this.selected + ", onClick=" + this.onClick + ")";
    }
}
