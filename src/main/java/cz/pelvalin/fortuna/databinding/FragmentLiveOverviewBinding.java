/*
 * Binds the live overview layout's views to typed fields. bind looks up the filter tab strip, the
 * pull-to-refresh wrapper, the page pager and the loading bar beneath the given root, in that
 * fixed order. On success it returns a binding whose getRoot is that root. Only bind is offered
 * here, so the caller must inflate the layout before passing its root in.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_live_overview layout.
 */
public final class FragmentLiveOverviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout filtersTablayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ViewPager viewPagerContent;

    @NonNull
    public final ContentLoadingProgressBar progressbar;

    private FragmentLiveOverviewBinding(@NonNull LinearLayout rootView, @NonNull TabLayout filtersTablayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewPager viewPagerContent, @NonNull ContentLoadingProgressBar progressbar) {
        this.rootView = rootView;
        this.filtersTablayout = filtersTablayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewPagerContent = viewPagerContent;
        this.progressbar = progressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveOverviewBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order and stop at the first miss: if both the pager and the
        // progress bar were absent, the exception names only view_pager_content, because id still
        // holds it when the block is left.
        missingId: {
            id = R.id.filters_tablayout;
            TabLayout filtersTablayout = ViewBindings.findChildViewById(rootView, id);
            if (filtersTablayout == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.view_pager_content;
            ViewPager viewPagerContent = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerContent == null) {
                break missingId;
            }
            id = R.id.progressbar;
            ContentLoadingProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }
            return new FragmentLiveOverviewBinding((LinearLayout) rootView, filtersTablayout, swipeRefreshLayout, viewPagerContent, progressbar);
        }
        // getResourceName turns the numeric id into its full resource name for the message; a
        // missing view surfaces as a NullPointerException, so bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
