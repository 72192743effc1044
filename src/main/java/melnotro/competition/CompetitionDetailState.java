/*
 * Immutable value holder for a competition screen, made of a non-null title and a non-null tab
 * list. Equality compares the title and then the list through its equals, so equal tabs in the
 * same order make two states equal. hashCode and toString combine the same two fields.
 */
package melnotro.competition;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CompetitionDetailState {
    public final String screenTitle;
    public final List tabs;

    public CompetitionDetailState(String screenTitle, List tabs) {
        // Null arguments throw at once, which lets hashCode dereference both fields without
        // checks.
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        this.screenTitle = screenTitle;
        // The list is stored as given, so later changes to it also change equality and the hash.
        this.tabs = tabs;
    }

    public final String getScreenTitle() {
        return this.screenTitle;
    }

    public final List getTabs() {
        return this.tabs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompetitionDetailState)) {
            return false;
        }
        CompetitionDetailState other = (CompetitionDetailState) o;
        if (!Intrinsics.areEqual(this.screenTitle, other.screenTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tabs, other.tabs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a title hash of 10 and a tabs hash of 3 give 10 * 31 + 3 = 313.
        return this.screenTitle.hashCode() * 31 + this.tabs.hashCode();
    }

    @Override
    public String toString() {
        return "CompetitionDetailState(screenTitle=" + this.screenTitle + ", tabs=" + this.tabs + ")";
    }
}
