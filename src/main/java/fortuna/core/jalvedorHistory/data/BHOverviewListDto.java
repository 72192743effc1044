/*
 * A list of overview items. Its Object-typed contains, indexOf, lastIndexOf and remove first check
 * the argument's type, then forward to typed overloads that call ArrayList. Arguments of any other
 * type, or null, are never searched for; they give false or -1. size and remove(int) also route
 * through getSize and removeAt.
 */
package fortuna.core.jalvedorHistory.data;

import java.util.ArrayList;

public final class BHOverviewListDto extends ArrayList<BHOverviewListItemDto> {

    public static final int $stable = 0;

    public boolean contains(BHOverviewListItemDto bHOverviewListItemDto) {
        return super.contains((Object) bHOverviewListItemDto);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(BHOverviewListItemDto bHOverviewListItemDto) {
        return super.indexOf((Object) bHOverviewListItemDto);
    }

    public int lastIndexOf(BHOverviewListItemDto bHOverviewListItemDto) {
        return super.lastIndexOf((Object) bHOverviewListItemDto);
    }

    /**
     * Removal by index goes through removeAt, so both names remove and return the same element.
     */
    @Override
    public final BHOverviewListItemDto remove(int i) {
        return (BHOverviewListItemDto) removeAt(i);
    }

    public BHOverviewListItemDto removeAt(int i) {
        return (BHOverviewListItemDto) super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof BHOverviewListItemDto) {
            return contains((BHOverviewListItemDto) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof BHOverviewListItemDto) {
            return indexOf((BHOverviewListItemDto) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof BHOverviewListItemDto) {
            return lastIndexOf((BHOverviewListItemDto) obj);
        }
        return -1;
    }

    public boolean remove(BHOverviewListItemDto bHOverviewListItemDto) {
        return super.remove((Object) bHOverviewListItemDto);
    }

    /**
     * For an argument of another type, this returns false without touching the list. A matching
     * item is removed only at its first occurrence.
     */
    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof BHOverviewListItemDto) {
            return remove((BHOverviewListItemDto) obj);
        }
        return false;
    }
}
