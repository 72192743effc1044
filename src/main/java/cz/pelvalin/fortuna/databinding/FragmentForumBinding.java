/*
 * Binds the forum layout's already-inflated view tree to typed fields. bind finds the Compose host
 * and the included input layout under the given root, wraps the input in its own nested binding,
 * and returns an object whose fields and getRoot hand those views to the screen.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import melnotro.viewbinding.ForumResponseBinding;

/**
 * Views of the fragment_forum layout: the forum's posts and, below them, the post input.
 */
public final class FragmentForumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ForumResponseBinding inputContainer;

    private FragmentForumBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull ForumResponseBinding inputContainer) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.inputContainer = inputContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForumBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // holding the view that was not found; for example, a tree lacking layout_forum_input
        // reports that name, not compose_view.
        missingId: {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.layout_forum_input;
            View input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout; any other type fails this cast with a
            // ClassCastException.
            return new FragmentForumBinding((LinearLayout) rootView, composeView, ForumResponseBinding.bind(input));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
