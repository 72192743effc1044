/*
 * Holds result groups with one expanded flag per group and maps between a flat row list and
 * group/child positions. Each group takes one header row plus, when expanded, one row per result;
 * getFlatCount, getFlatPositionOf and getPositionForFlat all sum these sizes, so they agree as
 * long as flags and results don't change between calls. The flag array is sized once from the list
 * given to the constructor, and ExpandCollapseController writes into it through getExpandedStates.
 */
package esports.expandable;

import cz.pelvalin.fortuna.model.esport.ESportResult;
import cz.pelvalin.fortuna.model.esport.ESportResultItem;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ExpandableGroupList {
    public boolean[] expandedStates;
    public List groups;

    public ExpandableGroupList(List groupList) {
        Intrinsics.checkNotNullParameter(groupList, "groups");
        this.groups = groupList;
        this.expandedStates = new boolean[groupList.size()];
        if (!this.groups.isEmpty()) {
            // Only the first group starts expanded; an empty list leaves an empty array.
            this.expandedStates[0] = true;
            int size = this.groups.size();
            for (int i = 1; i < size; i++) {
                this.expandedStates[i] = false;
            }
        }
    }

    public final int getGroupFlatSize(int groupPos) {
        int flatSize = 1;
        // A collapsed group never reads its results; an expanded one needs a non-null result list.
        if (this.expandedStates[groupPos]) {
            List<ESportResultItem> results = ((ESportResult) this.groups.get(groupPos)).getResults();
            Intrinsics.checkNotNull(results);
            flatSize = 1 + results.size();
        }
        return flatSize;
    }

    public final ESportResult getGroup(ExpandableListPosition expandableListPosition) {
        Intrinsics.checkNotNullParameter(expandableListPosition, "listPosition");
        return (ESportResult) this.groups.get(expandableListPosition.getGroupPos());
    }

    public final boolean[] getExpandedStates() {
        return this.expandedStates;
    }

    public final int getFlatCount() {
        int total = 0;
        Iterator it = RangesKt.until(0, this.groups.size()).iterator();
        while (it.hasNext()) {
            total += getGroupFlatSize(((IntIterator) it).nextInt());
        }
        return total;
    }

    public final int getFlatPositionOf(ExpandableListPosition expandableListPosition) {
        Intrinsics.checkNotNullParameter(expandableListPosition, "listPosition");
        int groupPos = expandableListPosition.getGroupPos();
        int total = 0;
        // Sums only the groups before this one, giving the flat index of its header row; the child
        // index is ignored.
        Iterator it = RangesKt.until(0, groupPos).iterator();
        while (it.hasNext()) {
            total += getGroupFlatSize(((IntIterator) it).nextInt());
        }
        return total;
    }

    public final List getGroups() {
        return this.groups;
    }

    public final ExpandableListPosition getPositionForFlat(int flatPos) {
        int size = this.groups.size();
        // Example with flat sizes 4, 1, 3: flat 6 leaves 2 after group 0 and 1 after group 1, so
        // it is child 0 of group 2.
        for (int groupPos = 0; groupPos < size; groupPos++) {
            int groupFlatSize = getGroupFlatSize(groupPos);
            // Type 1 is a group header, type 2 a child row within the group.
            if (flatPos == 0) {
                return ExpandableListPosition.Companion.create(1, groupPos, -1);
            }
            if (flatPos < groupFlatSize) {
                return ExpandableListPosition.Companion.create(2, groupPos, flatPos - 1);
            }
            flatPos -= groupFlatSize;
        }
        // Reached when flatPos is at or past getFlatCount.
        throw new RuntimeException("Unknown state");
    }
}
