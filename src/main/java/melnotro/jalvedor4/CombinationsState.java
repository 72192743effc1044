package melnotro.jalvedor4;

import melnotro.tw.Function1;
import melnotro.tw.Function2;
import melnotro.uw.Intrinsics;

import java.util.List;

/**
 * State of the combinations view
 */
public final class CombinationsState {

    /**
     * Not range-checked against the number of tabs; the value is stored as given.
     */
    public final int selectedTabIndex;
    public final List<CombinationsGroup> groups;
    public final String basicTabText;
    public final String advancedTabText;
    public final String groupText;
    public final String combinationText;
    public final boolean displayMoreAdvancedView;
    public final ListOfErrors listOfErrors;
    /**
     * Callbacks are held as raw function types, so their argument types are not enforced here.
     */
    public final Function1 onTabSelected;
    public final Function2 onCheckboxChange;
    /**
     * onStakeChange has no getter; read the public field.
     */
    public final Function1 onStakeChange;
    public final Function1 onErrorsClicked;

    /**
     * Public constructor of the {@link CombinationsState}
     * @param selectedTabIndex the int: the tab which will be selected on initial start
     * @param groups the list of {@link CombinationsGroup}
     * @param basicTabText the {@link String}: the label associated to Basic tab
     * @param advancedTabText the {@link String}: the label associated to Advanced tab
     * @param groupText the {@link String}: the group text
     * @param combinationText the {@link String}: the combination text
     * @param displayMoreAdvancedView the boolean: the enabled/disabled of advanced view
     * @param listOfErrors the {@link ListOfErrors}: the list of erros that jalvedor has
     * @param onTabSelected the callback function when tab is selected using Basic tab or Advanced tab
     * @param onCheckboxChange the callback function when combination checkbox state is changed
     * @param onStakeChange the callback function when combination input amount is changed
     * @param onErrorsClicked the callback function when the errors are clicked
     */
    public CombinationsState(int selectedTabIndex, List<CombinationsGroup> groups, String basicTabText, String advancedTabText, String groupText, String combinationText, boolean displayMoreAdvancedView, ListOfErrors listOfErrors, Function1 onTabSelected, Function2 onCheckboxChange, Function1 onStakeChange, Function1 onErrorsClicked) {
        // Every reference parameter is null-checked, so only the int field is unchecked. An empty
        // groups list is accepted.
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(basicTabText, "basicTabText");
        Intrinsics.checkNotNullParameter(advancedTabText, "advancedTabText");
        Intrinsics.checkNotNullParameter(groupText, "groupText");
        Intrinsics.checkNotNullParameter(combinationText, "combinationText");
        Intrinsics.checkNotNullParameter(listOfErrors, "listOfErrors");
        Intrinsics.checkNotNullParameter(onTabSelected, "onTabSelected");
        Intrinsics.checkNotNullParameter(onCheckboxChange, "onCheckboxChange");
        Intrinsics.checkNotNullParameter(onStakeChange, "onStakeChange");
        Intrinsics.checkNotNullParameter(onErrorsClicked, "onErrorsClicked");
        this.selectedTabIndex = selectedTabIndex;
        this.groups = groups;
        this.basicTabText = basicTabText;
        this.advancedTabText = advancedTabText;
        this.groupText = groupText;
        this.combinationText = combinationText;
        this.displayMoreAdvancedView = displayMoreAdvancedView;
        this.listOfErrors = listOfErrors;
        this.onTabSelected = onTabSelected;
        this.onCheckboxChange = onCheckboxChange;
        this.onStakeChange = onStakeChange;
        this.onErrorsClicked = onErrorsClicked;
    }

    public final String getAdvancedTabText() {
        return this.advancedTabText;
    }

    public final String getBasicTabText() {
        return this.basicTabText;
    }

    public final String getCombinationText() {
        return this.combinationText;
    }

    public final boolean isDisplayMoreAdvancedView() {
        return this.displayMoreAdvancedView;
    }

    public final String getGroupText() {
        return this.groupText;
    }

    public final List<CombinationsGroup> getGroups() {
        return this.groups;
    }

    public final ListOfErrors getListOfErrors() {
        return this.listOfErrors;
    }

    public final Function2 getOnCheckboxChange() {
        return this.onCheckboxChange;
    }

    public final Function1 getOnErrorsClicked() {
        return this.onErrorsClicked;
    }

    public final Function1 getOnTabSelected() {
        return this.onTabSelected;
    }

    public final int getSelectedTabIndex() {
        return this.selectedTabIndex;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CombinationsState)) {
            return false;
        }
        CombinationsState combinationsState = (CombinationsState) obj;
        // Equality includes the four callbacks, compared with their own equals. States with equal
        // data but different callback instances can therefore be unequal, which matters wherever
        // states are compared to skip updates.
        return this.selectedTabIndex == combinationsState.selectedTabIndex && Intrinsics.areEqual(this.groups, combinationsState.groups) && Intrinsics.areEqual(this.basicTabText, combinationsState.basicTabText) && Intrinsics.areEqual(this.advancedTabText, combinationsState.advancedTabText) && Intrinsics.areEqual(this.groupText, combinationsState.groupText) && Intrinsics.areEqual(this.combinationText, combinationsState.combinationText) && this.displayMoreAdvancedView == combinationsState.displayMoreAdvancedView && Intrinsics.areEqual(this.listOfErrors, combinationsState.listOfErrors) && Intrinsics.areEqual(this.onTabSelected, combinationsState.onTabSelected) && Intrinsics.areEqual(this.onCheckboxChange, combinationsState.onCheckboxChange) && Intrinsics.areEqual(this.onStakeChange, combinationsState.onStakeChange) && Intrinsics.areEqual(this.onErrorsClicked, combinationsState.onErrorsClicked);
    }

    public int hashCode() {
        // Combines fields in the same order as equals; keep both in step when fields change.
        int hashCode = ((((((((((this.selectedTabIndex * 31) + this.groups.hashCode()) * 31) + this.basicTabText.hashCode()) * 31) + this.advancedTabText.hashCode()) * 31) + this.groupText.hashCode()) * 31) + this.combinationText.hashCode()) * 31;
        int advancedViewHash = this.displayMoreAdvancedView ? 1 : 0;
        // The callbacks' own hashCode feeds into the result, so the hash depends on which callback
        // instances are held.
        return ((((((((((hashCode + advancedViewHash) * 31) + this.listOfErrors.hashCode()) * 31) + this.onTabSelected.hashCode()) * 31) + this.onCheckboxChange.hashCode()) * 31) + this.onStakeChange.hashCode()) * 31) + this.onErrorsClicked.hashCode();
    }

    public String toString() {
        int selectedTabIndex = this.selectedTabIndex;
        List<CombinationsGroup> groups = this.groups;
        String basicTabText = this.basicTabText;
        String advancedTabText = this.advancedTabText;
        String groupText = this.groupText;
        String combinationText = this.combinationText;
        boolean displayMoreAdvancedView = this.displayMoreAdvancedView;
        ListOfErrors listOfErrors = this.listOfErrors;
        Function1 onTabSelected = this.onTabSelected;
        Function2 onCheckboxChange = this.onCheckboxChange;
        Function1 onStakeChange = this.onStakeChange;
        Function1 onErrorsClicked = this.onErrorsClicked;
        // Includes the callbacks' own toString output.
        return "CombinationsState(selectedTabIndex=" + selectedTabIndex + ", groups=" + groups + ", basicTabText=" + basicTabText + ", advancedTabText=" + advancedTabText + ", groupText=" + groupText + ", combinationText=" + combinationText + ", displayMoreAdvancedView=" + displayMoreAdvancedView + ", listOfErrors=" + listOfErrors + ", onTabSelected=" + onTabSelected + ", onCheckboxChange=" + onCheckboxChange + ", onStakeChange=" + onStakeChange + ", onErrorsClicked=" + onErrorsClicked + ")";
    }

}
