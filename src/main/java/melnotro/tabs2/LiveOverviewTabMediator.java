/*
 * Builds TabLayout tabs from the tab models of a LiveOverviewPagerAdapter. Each tab gets a custom
 * view with an icon, the name and a rounded badge drawable, and the badge drawables are kept by
 * tab type in tabBadges. populateTabs skips the rebuild when the adapter's list equals the last
 * one it built from; otherwise it records the list and lets the base class rebuild, which calls
 * populateTab for each position. Clicking an unselected tab's custom view runs the onTabSelected
 * callback, then selects the tab.
 */
package melnotro.tabs2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.pelvalin.fortuna.model.live.overview.TabModel;
import cz.pelvalin.fortuna.pl.R;

import androidx.viewpager.widget.PagerAdapter;
import app.core.SportIconMap;
import melnotro.live.detail.LiveOverviewPagerAdapter;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import melnotro.widgets.RoundedTextDrawable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LiveOverviewTabMediator extends ViewPagerTabBinder {

    /**
     * Invoked from the custom view's click listener, only for a tab that is not already selected.
     */
    public final Function0 onTabSelected;
    /**
     * The list the current tabs were built from, compared with equals to skip identical rebuilds.
     */
    public List<TabModel> tabModels;
    /**
     * Badge drawables keyed by tab type; a later tab of the same type replaces the entry, and
     * populateTabs does not clear the map between rebuilds.
     */
    public Map<String, RoundedTextDrawable> tabBadges;

    public LiveOverviewTabMediator(ViewPager viewPager, TabLayout tabLayout, Function0 onTabSelected) {
        super(viewPager, tabLayout);
        Intrinsics.checkNotNullParameter(viewPager, "viewPager");
        Intrinsics.checkNotNullParameter(tabLayout, "tabLayout");
        Intrinsics.checkNotNullParameter(onTabSelected, "onTabSelected");
        this.onTabSelected = onTabSelected;
    }

    @Override
    public void populateTab(TabLayout tabLayout, TabLayout.Tab tab, int i, PagerAdapter pagerAdapter) {
        // The adapter must be a LiveOverviewPagerAdapter or null, otherwise the cast throws
        // ClassCastException.
        configureTab(tabLayout, tab, i, (LiveOverviewPagerAdapter) pagerAdapter);
    }

    @Override
    public void populateTabs() {
        // Created lazily here because the base constructor calls this override before this class's
        // constructor body runs.
        if (this.tabBadges == null) {
            this.tabBadges = new HashMap();
        }
        ViewPager viewPager = getViewPager();
        if ((viewPager != null ? viewPager.getAdapter() : null) != null) {
            ViewPager viewPager2 = getViewPager();
            LiveOverviewPagerAdapter liveOverviewPagerAdapter = (LiveOverviewPagerAdapter) (viewPager2 != null ? viewPager2.getAdapter() : null);
            List<TabModel> tabs = liveOverviewPagerAdapter != null ? liveOverviewPagerAdapter.getTabs() : null;
            // An equal non-null list returns early, so the existing tabs and badges stay; a null
            // list always leads to a rebuild.
            if (tabs != null && Intrinsics.areEqual(tabs, this.tabModels)) {
                return;
            }
            // Recorded before the rebuild, so a nested call during the rebuild sees the same list
            // and returns.
            this.tabModels = tabs;
            super.populateTabs();
        }
    }

    public static final void onTabClicked$lambda$3(TabLayout.Tab tab, LiveOverviewTabMediator liveOverviewTabMediator, View view) {
        Intrinsics.checkNotNullParameter(tab, "$tab");
        Intrinsics.checkNotNullParameter(liveOverviewTabMediator, "this$0");
        // When tab.isSelected() holds, the click is ignored. Otherwise the callback runs before tab.select().
        if (tab.isSelected()) {
            return;
        }
        liveOverviewTabMediator.onTabSelected.invoke();
        tab.select();
    }

    public void configureTab(TabLayout tabLayout, TabLayout.Tab tab, int i, LiveOverviewPagerAdapter liveOverviewPagerAdapter) {
        TabModel tabModel;
        Intrinsics.checkNotNullParameter(tabLayout, "tabLayout");
        Intrinsics.checkNotNullParameter(tab, "tab");
        Context context = tabLayout.getContext();
        // Inflated with attachToRoot false; it only joins the layout when it becomes the tab's
        // custom view below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.tab_live, tabLayout, false);
        TextView textView = (TextView) inflate.findViewById(R.id.label_textview);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView_icon);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.badge_imageview);
        // A null adapter or a null model leaves the tab without a custom view, tag, badge or click
        // listener.
        if (liveOverviewPagerAdapter != null && (tabModel = liveOverviewPagerAdapter.tabAt(i)) != null) {
            String type = tabModel.getType();
            ViewGroup viewGroup = null;
            if (Intrinsics.areEqual(type, "STREAMS")) {
                imageView.setImageResource(R.drawable.ic_livestream);
                // When the TabLayout's first child is a ViewGroup, its child at the same position
                // is the tab's view, and it gets a fixed id for this tab type.
                View childAt = tabLayout.getChildAt(0);
                if (childAt instanceof ViewGroup) {
                    viewGroup = (ViewGroup) childAt;
                }
                View childAt2 = viewGroup != null ? viewGroup.getChildAt(i) : null;
                if (childAt2 != null) {
                    childAt2.setId(R.id.live_overview_streams);
                }
            } else if (Intrinsics.areEqual(type, "FAVORITE")) {
                imageView.setImageResource(R.drawable.ic_star);
                View childAt3 = tabLayout.getChildAt(0);
                if (childAt3 instanceof ViewGroup) {
                    viewGroup = (ViewGroup) childAt3;
                }
                View childAt4 = viewGroup != null ? viewGroup.getChildAt(i) : null;
                if (childAt4 != null) {
                    childAt4.setId(R.id.live_overview_favourites);
                }
            } else {
                // The STREAMS and FAVORITE checks above are case-sensitive, but every other type
                // is uppercased with Locale.ROOT before the icon lookup, so "soccer" is looked up
                // as "SOCCER".
                String type2 = tabModel.getType();
                if (type2 != null) {
                    type = type2.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(type, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                } else {
                    type = null;
                }
                imageView.setImageResource(SportIconMap.INSTANCE.getSportIconResId(type));
            }
            textView.setText(tabModel.getName());
            Intrinsics.checkNotNull(context);
            // The same String.valueOf text is used as the badge drawable's text and as the badge
            // image's content description.
            String valueOf = String.valueOf(tabModel.getBadge());
            ColorStateList textColors = ContextCompat.getColorStateList(context, R.color.ticket_tab_drawable_text);
            RoundedTextDrawable roundedTextDrawable = new RoundedTextDrawable(context, valueOf, textColors, ContextCompat.getColorStateList(context, R.color.ticket_tab), 2, 7.0f, 1, 1.0f, 2.5f, ContextCompat.getColor(context, R.color.darkerBackgroundColor));
            String type3 = tabModel.getType();
            // A tab with a null type still shows its badge, but the badge is not stored in the map
            // and the tab's tag is null.
            if (type3 != null) {
                Map<String, RoundedTextDrawable> map = this.tabBadges;
                if (map != null) {
                    map.put(type3, roundedTextDrawable);
                }
            }
            imageView2.setContentDescription(String.valueOf(tabModel.getBadge()));
            imageView2.setImageDrawable(roundedTextDrawable);
            tab.setCustomView(inflate);
            tab.setTag(tabModel.getType());
            inflate.setOnClickListener(view -> onTabClicked$lambda$3(tab, this, view));
        }
    }
}
