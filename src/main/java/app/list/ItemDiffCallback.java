/*
 * Adapts two lists of DiffItem elements to DiffUtil. A null list counts as empty and an
 * out-of-range position as a null item. Both comparison methods fetch the pair of items the same
 * way and then defer to the old item's isSameItem or hasSameContent.
 */
package app.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List newList;
    public final List oldList;

    public ItemDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        List list = this.oldList;
        AsyncListDiffer.DiffItem newItem = null;
        // A null list, or a position at or past its size, gives a null item instead of throwing.
        AsyncListDiffer.DiffItem oldItem = (list == null || list.size() <= oldItemPosition) ? null : (AsyncListDiffer.DiffItem) this.oldList.get(oldItemPosition);
        List otherList = this.newList;
        if (!(otherList == null || otherList.size() <= newItemPosition)) {
            newItem = (AsyncListDiffer.DiffItem) this.newList.get(newItemPosition);
        }
        // Two null items count as equal, while one null against one present item counts as
        // different. The DiffItem check runs only when both items are present.
        return (oldItem == null && newItem == null) || (oldItem != null && newItem != null && oldItem.hasSameContent(newItem));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        List list = this.oldList;
        AsyncListDiffer.DiffItem newItem = null;
        AsyncListDiffer.DiffItem oldItem = (list == null || list.size() <= oldItemPosition) ? null : (AsyncListDiffer.DiffItem) this.oldList.get(oldItemPosition);
        List otherList = this.newList;
        if (!(otherList == null || otherList.size() <= newItemPosition)) {
            newItem = (AsyncListDiffer.DiffItem) this.newList.get(newItemPosition);
        }
        // The same null rules apply here as for contents, with isSameItem deciding identity when
        // both items exist.
        return (oldItem == null && newItem == null) || (oldItem != null && newItem != null && oldItem.isSameItem(newItem));
    }

    @Override
    public int getNewListSize() {
        List list = this.newList;
        // A null list reports size 0, so a diff from null to a three-item list yields three
        // insertions.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getOldListSize() {
        List list = this.oldList;
        return list != null ? list.size() : 0;
    }
}
