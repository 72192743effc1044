package esports.expandable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Identifies one row by type, group index and child index. The value -1 marks an unset field, such
 * as childPos of a header.
 */
public final class ExpandableListPosition {
    public static final Factory Companion = new Factory(null);
    public static final int TYPE_COUNT = 8;
    public int childPos;
    public int groupPos;
    public int type;

    /**
     * Each set bit in i4 replaces an argument with -1: bit 1 for type, bit 2 for groupPos, bit 4
     * for childPos.
     */
    public /* synthetic */ ExpandableListPosition(int i, int i2, int i3, int i4, DefaultConstructorMarker defaultConstructorMarker) {
        this((i4 & 1) != 0 ? -1 : i, (i4 & 2) != 0 ? -1 : i2, (i4 & 4) != 0 ? -1 : i3);
    }

    public static final class Factory {
        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ExpandableListPosition create(int i, int i2, int i3) {
            // Mask 7 sets all three fields to -1 before the setters overwrite them.
            ExpandableListPosition expandableListPosition = new ExpandableListPosition(0, 0, 0, 7, null);
            expandableListPosition.setType(i);
            expandableListPosition.setGroupPos(i2);
            expandableListPosition.setChildPos(i3);
            return expandableListPosition;
        }

        public Factory() {
        }
    }

    public ExpandableListPosition(int i, int i2, int i3) {
        this.type = i;
        this.groupPos = i2;
        this.childPos = i3;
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

    public final void setChildPos(int i) {
        this.childPos = i;
    }

    public final void setGroupPos(int i) {
        this.groupPos = i;
    }

    /**
     * Two positions are equal only when all three fields match. hashCode combines the same fields.
     */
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

    public final void setType(int i) {
        this.type = i;
    }

    @Override
    public int hashCode() {
        return (((this.type * 31) + this.groupPos) * 31) + this.childPos;
    }

    @Override
    public String toString() {
        return "ExpandableListItem(type=" + this.type + ", groupPos=" + this.groupPos + ", childPos=" + this.childPos + ')';
    }
}
