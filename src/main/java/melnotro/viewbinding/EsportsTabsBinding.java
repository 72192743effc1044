/*
 * Binds a ConstraintLayout root that holds a tab strip, a pager, a loading spinner, an alert text
 * and an empty-state placeholder, and exposes them as final fields. bind resolves the placeholder
 * first and hands it to PlaceholderNodataBinding.bind. It then looks up the four remaining
 * children in order and builds the binding only when all are present. The first missing id ends
 * the chain in a NullPointerException naming it, and getRoot returns the view bind was given.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EsportsTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * This holds the nested binding built from the empty_view child, not the raw view.
     */
    public final PlaceholderNodataBinding emptyView;
    public final ContentLoadingProgressBar progressBarEsportsLoading;
    public final TabLayout tabLayoutFilter;
    public final TextView textViewIvgAlert;
    public final ViewPager viewPagerContent;

    public EsportsTabsBinding(ConstraintLayout constraintLayout, PlaceholderNodataBinding placeholderNodataBinding, ContentLoadingProgressBar contentLoadingProgressBar, TabLayout tabLayout, TextView textView, ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.emptyView = placeholderNodataBinding;
        this.progressBarEsportsLoading = contentLoadingProgressBar;
        this.tabLayoutFilter = tabLayout;
        this.textViewIvgAlert = textView;
        this.viewPagerContent = viewPager;
    }

    public static EsportsTabsBinding bind(View view) {
        // empty_view is checked first, and its nested bind runs before the remaining lookups. A
        // failure inside PlaceholderNodataBinding.bind therefore surfaces before any missing
        // spinner, tab layout, text or pager is detected.
        int i = R.id.empty_view;
        View emptyView = ViewBindings.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            PlaceholderNodataBinding placeholderNodataBinding = PlaceholderNodataBinding.bind(emptyView);
            i = R.id.progressBar_esportsLoading;
            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar_esportsLoading);
            if (contentLoadingProgressBar != null) {
                i = R.id.tabLayout_filter;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout_filter);
                if (tabLayout != null) {
                    i = R.id.textView_ivg_alert;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView_ivg_alert);
                    if (textView != null) {
                        i = R.id.viewPager_content;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPager_content);
                        if (viewPager != null) {
                            // This is reached only after all five ids resolve. The root is cast to
                            // ConstraintLayout, so bind must receive that root itself, or the cast
                            // throws ClassCastException.
                            return new EsportsTabsBinding((ConstraintLayout) view, placeholderNodataBinding, contentLoadingProgressBar, tabLayout, textView, viewPager);
                        }
                    }
                }
            }
        }
        // i names the first id found missing. A missing viewPager_content, for instance, is
        // reported after the four earlier lookups succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
