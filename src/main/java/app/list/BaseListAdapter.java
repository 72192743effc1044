/*
 * RecyclerView adapter base whose items follow an AsyncListDiffer. The differ's listener swaps in
 * the new list, notifies RecyclerView either by dispatching the diff or by a full data-set change,
 * and then calls onCurrentListChanged for subclasses.
 */
package app.list;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
    public List items;

    public final AsyncListDiffer differ = new AsyncListDiffer(
            new AsyncListDiffer.Callback2() {

                @Override
                public void onListUpdated(List list) {
                    // Items are replaced before RecyclerView is notified, because it reads sizes
                    // and items during notification.
                    items = list;
                    notifyDataSetChanged();
                    onCurrentListChanged();
                }

                @Override
                public void onDiffComputed(List list, DiffUtil.DiffResult diffResult) {
                    items = list;
                    diffResult.dispatchUpdatesTo(BaseListAdapter.this);
                    onCurrentListChanged();
                }
            });

    public final int getListSize() {
        return items != null ? items.size() : 0;
    }

    public final AsyncListDiffer.DiffItem getItem(int i) {
        // A position past the end, or no list yet, gives null.
        return items != null && i < items.size() ? (AsyncListDiffer.DiffItem) items.get(i) : null;
    }

    public final boolean hasItems() {
        // This is false until the first list arrives, and again after null is submitted.
        return items != null;
    }

    public abstract void onCurrentListChanged();

    public final void submitList(List list) {
        differ.submitList(list, true);
    }

    public final void submitListOptional(List list, boolean skipDiff) {
        // When skipDiff is true, the list is delivered through onListUpdated and
        // notifyDataSetChanged.
        differ.submitList(list, !skipDiff);
    }
}
