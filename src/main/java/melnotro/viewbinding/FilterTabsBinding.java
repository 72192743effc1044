/*
 * Gives typed access to a RelativeLayout root holding a TabLayout, a ContentLoadingProgressBar, a
 * SensitiveSwipeRefreshLayout and a ViewPager. bind looks the four children up by id in that order
 * and throws at the first absent one. The root is cast to RelativeLayout only when all four exist.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.pelvalin.fortuna.pl.R;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterTabsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TabLayout filtersTabLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final SensitiveSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores the references as given without checks; bind is what ensures every argument is
     * non-null.
     */
    public FilterTabsBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout filtersTabLayout, @NonNull ContentLoadingProgressBar progressBar, @NonNull SensitiveSwipeRefreshLayout swipeRefreshLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.filtersTabLayout = filtersTabLayout;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FilterTabsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the failure message names the first missing id.
        int id = R.id.filters_tablayout;
        TabLayout filtersTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.filters_tablayout);
        if (filtersTabLayout != null) {
            // The id here is progressbar in lower case, a different resource from the progressBar
            // id used in the auto-close layout.
            id = R.id.progressbar;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressbar);
            if (progressBar != null) {
                id = R.id.swipe_refresh_layout;
                SensitiveSwipeRefreshLayout swipeRefreshLayout = (SensitiveSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
                if (swipeRefreshLayout != null) {
                    id = R.id.viewPager_content;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager_content);
                    if (viewPager != null) {
                        return new FilterTabsBinding((RelativeLayout) rootView, filtersTabLayout, progressBar, swipeRefreshLayout, viewPager);
                    }
                }
            }
        }

        // If, say, only viewPager_content is absent, id is R.id.viewPager_content and
        // getResourceName yields its full package:id/viewPager_content name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
