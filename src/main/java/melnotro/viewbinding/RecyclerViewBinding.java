/*
 * Wraps a layout whose root view is itself a RecyclerView. rootView and recyclerView both refer to
 * it, since there are no child lookups.
 */
package melnotro.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View rootView) {
        // With no child lookups to fail first, this check makes a null argument throw with the
        // message rootView instead of producing a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView view = (RecyclerView) rootView;
        // One cast view fills both fields; a non-RecyclerView root throws ClassCastException here.
        return new RecyclerViewBinding(view, view);
    }
}
