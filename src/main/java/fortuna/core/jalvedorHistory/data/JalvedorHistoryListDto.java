/*
 * A mutable list of history item DTOs built on ArrayList. The Object-typed contains, indexOf,
 * lastIndexOf and remove overrides forward only JalvedorHistoryListItemDto arguments to typed
 * overloads, which call ArrayList's own methods. Any other argument gets false or -1 at once. size
 * goes through getSize to ArrayList.size.
 */
package fortuna.core.jalvedorHistory.data;

import java.util.ArrayList;

public final class JalvedorHistoryListDto extends ArrayList<JalvedorHistoryListItemDto> {
    public static final int $stable = 0;

    public boolean contains(JalvedorHistoryListItemDto jalvedorHistoryListItemDto) {
        return super.contains(jalvedorHistoryListItemDto);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(JalvedorHistoryListItemDto jalvedorHistoryListItemDto) {
        return super.indexOf(jalvedorHistoryListItemDto);
    }

    public int lastIndexOf(JalvedorHistoryListItemDto jalvedorHistoryListItemDto) {
        return super.lastIndexOf(jalvedorHistoryListItemDto);
    }

    public final JalvedorHistoryListItemDto removeAtIndex(int index) {
        return removeAt(index);
    }

    /**
     * Returns the removed item; ArrayList throws IndexOutOfBoundsException for an index outside 0
     * to size - 1.
     */
    public JalvedorHistoryListItemDto removeAt(int index) {
        return super.remove(index);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection
    public final int size() {
        return getSize();
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection
    public final boolean contains(Object element) {
        // Null fails instanceof, so contains(null) is false even if the list holds a null element;
        // the same goes for indexOf, lastIndexOf and remove.
        if (element instanceof JalvedorHistoryListItemDto) {
            return contains((JalvedorHistoryListItemDto) element);
        }
        return false;
    }

    @Override // java.util.ArrayList, java.util.AbstractList
    public final int indexOf(Object element) {
        if (element instanceof JalvedorHistoryListItemDto) {
            return indexOf((JalvedorHistoryListItemDto) element);
        }
        return -1;
    }

    @Override // java.util.ArrayList, java.util.AbstractList
    public final int lastIndexOf(Object element) {
        if (element instanceof JalvedorHistoryListItemDto) {
            return lastIndexOf((JalvedorHistoryListItemDto) element);
        }
        return -1;
    }

    public boolean remove(JalvedorHistoryListItemDto jalvedorHistoryListItemDto) {
        // The Object cast selects ArrayList's remove(Object), which drops the first equal element
        // and reports whether it found one.
        return super.remove((Object) jalvedorHistoryListItemDto);
    }

    @Override // java.util.ArrayList, java.util.Collection, java.util.List
    public final boolean remove(Object element) {
        if (element instanceof JalvedorHistoryListItemDto) {
            return remove((JalvedorHistoryListItemDto) element);
        }
        return false;
    }
}
