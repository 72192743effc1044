/*
 * Base for group rows in an expandable list: a click on the item's root view is forwarded to a
 * GroupClickListener as onGroupToggle with the holder's adapter position. The listener is set
 * after construction through attachListener or setListener and must be set before the first click,
 * because getListener throws Kotlin's UninitializedPropertyAccessException while it is unset.
 * Subclasses supply bind and recycle.
 */
package esports.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class EsportsBaseViewHolder extends RecyclerView.ViewHolder {
    public GroupClickListener listener;

    public static final void onItemClick(EsportsBaseViewHolder esportsBaseViewHolder, View view) {
        Intrinsics.checkNotNullParameter(esportsBaseViewHolder, "this$0");
        esportsBaseViewHolder.getListener().onGroupToggle(esportsBaseViewHolder.getAdapterPosition());
    }

    public abstract void bind();

    public final GroupClickListener getListener() {
        GroupClickListener groupClickListener = this.listener;
        if (groupClickListener != null) {
            return groupClickListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        return null;
    }

    public abstract void recycle();

    public final void setListener(GroupClickListener groupClickListener) {
        Intrinsics.checkNotNullParameter(groupClickListener, "<set-?>");
        this.listener = groupClickListener;
    }

    public EsportsBaseViewHolder(View view) {
        super(view);
        // Registered once per holder; the position is read at click time, so it follows the holder
        // as it is reused.
        view.setOnClickListener(clicked -> onItemClick(this, clicked));
    }

    public final void attachListener(GroupClickListener groupClickListener) {
        Intrinsics.checkNotNullParameter(groupClickListener, "listener");
        setListener(groupClickListener);
    }
}
