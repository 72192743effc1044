/*
 * Mutable value describing one row of the expandable list: its row type, its group index and its
 * child index within that group, with -1 marking a field that doesn't apply. Positions are made
 * through Companion.create, and equals, hashCode and toString all use the three fields, so two
 * positions with the same values are equal.
 */
package esports.expandable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExpandableListPosition {
    public static final Factory Companion = new Factory(null);
    public static final int TYPE_COUNT = 8;
    public int childPos;
    public int groupPos;
    public int type;

    /**
     * Each set bit in mask replaces an argument with -1: bit 1 for type, bit 2 for groupPos, bit 4
     * for childPos.
     */
    public /* synthetic */ ExpandableListPosition(int rowType, int groupIndex, int childIndex, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? -1 : rowType, (mask & 2) != 0 ? -1 : groupIndex, (mask & 4) != 0 ? -1 : childIndex);
    }

    public static final class Factory {
        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ExpandableListPosition create(int rowType, int groupIndex, int childIndex) {
            // Mask 7 starts every field at -1; the setters then overwrite all three, so the result
            // holds exactly the arguments.
            ExpandableListPosition position = new ExpandableListPosition(0, 0, 0, 7, null);
            position.setType(rowType);
            position.setGroupPos(groupIndex);
            position.setChildPos(childIndex);
            return position;
        }

        public Factory() {
        }
    }

    public ExpandableListPosition(int rowType, int groupIndex, int childIndex) {
        this.type = rowType;
        this.groupPos = groupIndex;
        this.childPos = childIndex;
    }

    public final int getType() {
        return this.type;
    }

    public final int getGroupPos() {
        return this.groupPos;
    }

    public final int getChildPos() {
        return this.childPos;
    }

    public final void setChildPos(int childIndex) {
        this.childPos = childIndex;
    }

    public final void setGroupPos(int groupIndex) {
        this.groupPos = groupIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpandableListPosition)) {
            return false;
        }
        ExpandableListPosition expandableListPosition = (ExpandableListPosition) obj;
        return this.type == expandableListPosition.type && this.groupPos == expandableListPosition.groupPos && this.childPos == expandableListPosition.childPos;
    }

    public final void setType(int rowType) {
        this.type = rowType;
    }

    @Override
    public int hashCode() {
        // E.g. type 1, group 2, child -1 gives (1*31+2)*31-1 = 1022. The fields have setters, so a
        // position changed while stored in a hash-based collection can no longer be found there.
        return (((this.type * 31) + this.groupPos) * 31) + this.childPos;
    }

    @Override
    public String toString() {
        return "ExpandableListItem(type=" + this.type + ", groupPos=" + this.groupPos + ", childPos=" + this.childPos + ')';
    }
}
