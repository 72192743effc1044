/*
 * Binds a view tree already built from fragment_streams_overview, giving typed access to its root
 * FrameLayout, the SwipeRefreshLayout and the ContentLoadingProgressBar. Only bind is offered, so
 * callers inflate the layout themselves and pass its root in. Both children are required, and a
 * missing one ends in NullPointerException naming its id.
 */
package melnotro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_streams_overview layout.
 */
public final class FragmentStreamsOverviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ContentLoadingProgressBar progressbar;

    private FragmentStreamsOverviewBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ContentLoadingProgressBar progressbar) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.progressbar = progressbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStreamsOverviewBinding bind(@NonNull View rootView) {
        // Always holds the id of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the shared error path below. When
        // both lookups succeed, the block ends in a return and never falls through.
        missingId: {
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.progressbar;
            // Searched from rootView as well, not inside the swipe layout, so the progress bar may
            // sit anywhere under the root.
            ContentLoadingProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }
            // The root is cast to FrameLayout without a check, so a root of another class throws
            // ClassCastException here.
            return new FragmentStreamsOverviewBinding((FrameLayout) rootView, swipeRefreshLayout, progressbar);
        }
        // For example, if the swipe layout is found but the progress bar is not, id is
        // R.id.progressbar here and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
