/*
 * Expands and collapses groups of an ExpandableGroupList and reports each change as a row range to
 * a GroupChangeListener. toggleItem maps a flat row to its group, flips that group's flag in the
 * shared expandedStates array, then announces the group's result rows as inserted or removed just
 * after its header. A child row's flat position toggles the group it belongs to. The flag is
 * written before the listener is called, so a listener reading the flat count already sees the new
 * layout.
 */
package esports.expandable;

import cz.pelvalin.fortuna.model.esport.ESportResult;
import cz.pelvalin.fortuna.model.esport.ESportResultItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExpandCollapseController {
    public ExpandableGroupList expandableList;
    public GroupChangeListener listener;

    public ExpandCollapseController(ExpandableGroupList expandableGroupList, GroupChangeListener groupChangeListener) {
        Intrinsics.checkNotNullParameter(expandableGroupList, "expandableList");
        Intrinsics.checkNotNullParameter(groupChangeListener, "listener");
        this.expandableList = expandableGroupList;
        this.listener = groupChangeListener;
    }

    public final void collapseGroup(ExpandableListPosition expandableListPosition) {
        this.expandableList.getExpandedStates()[expandableListPosition.getGroupPos()] = false;
        List<ESportResultItem> results = ((ESportResult) this.expandableList.getGroups().get(expandableListPosition.getGroupPos())).getResults();
        Intrinsics.checkNotNull(results);
        // getFlatPositionOf counts only earlier groups, so this group's flag doesn't move the
        // start; e.g. group 0 expanded with 3 results puts group 1's header at 4, and its children
        // go from 5.
        this.listener.onItemRangeRemoved(this.expandableList.getFlatPositionOf(expandableListPosition) + 1, results.size());
    }

    public final void expandGroup(ExpandableListPosition expandableListPosition) {
        this.expandableList.getExpandedStates()[expandableListPosition.getGroupPos()] = true;
        List<ESportResultItem> results = ((ESportResult) this.expandableList.getGroups().get(expandableListPosition.getGroupPos())).getResults();
        Intrinsics.checkNotNull(results);
        this.listener.onItemRangeInserted(this.expandableList.getFlatPositionOf(expandableListPosition) + 1, results.size());
    }

    public final boolean isGroupExpanded(ESportResult eSportResult) {
        Intrinsics.checkNotNullParameter(eSportResult, "group");
        // indexOf matches with equals; a group not in the list gives -1, which the array access
        // rejects with an exception.
        return this.expandableList.getExpandedStates()[this.expandableList.getGroups().indexOf(eSportResult)];
    }

    public final boolean toggleItem(int i) {
        ExpandableListPosition positionForFlat = this.expandableList.getPositionForFlat(i);
        boolean z = this.expandableList.getExpandedStates()[positionForFlat.getGroupPos()];
        if (z) {
            collapseGroup(positionForFlat);
        } else {
            expandGroup(positionForFlat);
        }
        // Returns the state before the toggle: true means the group was expanded and is now
        // collapsed.
        return z;
    }
}
