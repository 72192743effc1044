/*
 * Wraps a layout whose root view is itself a ComposeView, so bind does no child lookup and stores
 * that one view as both root and composeView. inflate builds the compose_container layout,
 * optionally adds it to the given parent, then binds it.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;

public final class ComposeContainerBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ComposeView root;

    public ComposeContainerBinding(@NonNull ComposeView root, @NonNull ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @NonNull
    public static ComposeContainerBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView"; a view that is not
        // a ComposeView throws ClassCastException on the cast.
        if (view != null) {
            ComposeView composeView = (ComposeView) view;
            return new ComposeContainerBinding(composeView, composeView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ComposeContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attach set to false lets the inflater build layout params for
        // that parent without adding the view; the add below happens only when z is true.
        View inflate = layoutInflater.inflate(R.layout.compose_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return this.root;
    }
}
