/*
 * Links a TabLayout and a ViewPager in both directions. Page changes move the tab selection, tab
 * selections move the pager, and adapter swaps move this observer's registration. Data changes in
 * the adapter arrive through onChanged and rebuild the tabs. populateTabs recreates one tab per
 * page, lets the subclass fill each one through populateTab, then posts a selection of the pager's
 * current page. detach undoes the listener and observer registrations.
 */
package melnotro.tabs2;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewpager.widget.PagerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the tabs of a TabLayout in sync with the pages of a ViewPager.
 */
public abstract class ViewPagerTabBinder extends DataSetObserver {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public final ViewPager.OnPageChangeListener pageChangeListener;
    public final TabLayout.OnTabSelectedListener tabSelectedListener;
    public final ViewPager.OnAdapterChangeListener adapterChangeListener;

    /**
     * Links the given TabLayout with the given ViewPager.
     *
     * @param viewPager The ViewPager which should be kept in sync with the TabLayout.
     * @param tabLayout The TabLayout to link with the ViewPager.
     */
    public ViewPagerTabBinder(ViewPager viewPager, TabLayout tabLayout) {
        super();
        Intrinsics.checkNotNullParameter(tabLayout, "tabLayout");
        // The pager may be null; every later use is null-checked, and with no pager no tabs are
        // built.
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        this.tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager);
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.addOnPageChangeListener(this.pageChangeListener);
        }
        this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        this.adapterChangeListener = (pager, oldAdapter, newAdapter) -> adapterChangeListener$lambda$4(this, pager, oldAdapter, newAdapter);
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 != null) {
            viewPager3.addOnAdapterChangeListener(this.adapterChangeListener);
        }
        // This dispatches to a subclass override before the subclass constructor body has run, so
        // subclass fields assigned there are still unset at this point.
        populateTabs();
        ViewPager viewPager4 = this.viewPager;
        if (viewPager4 != null) {
            PagerAdapter adapter = viewPager4.getAdapter();
            if (adapter != null) {
                adapter.registerDataSetObserver(this);
            }
        }
    }

    /**
     * On an adapter swap, the observer moves from the old adapter to the new one before the tabs
     * are rebuilt from the new adapter.
     */
    public static final void adapterChangeListener$lambda$4(ViewPagerTabBinder viewPagerTabBinder, ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        Intrinsics.checkNotNullParameter(viewPagerTabBinder, "this$0");
        Intrinsics.checkNotNullParameter(viewPager, "<anonymous parameter 0>");
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(viewPagerTabBinder);
        }
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(viewPagerTabBinder);
        }
        viewPagerTabBinder.populateTabs();
    }

    public static final void populateTabs$lambda$1$lambda$0(int i, ViewPagerTabBinder viewPagerTabBinder) {
        TabLayout.Tab tab;
        Intrinsics.checkNotNullParameter(viewPagerTabBinder, "this$0");
        // The bounds are checked again when the posted runnable runs, because the tabs may have
        // been rebuilt since it was posted; a negative or out-of-range index is ignored.
        if (i >= 0 && viewPagerTabBinder.tabLayout.getTabCount() > i && (tab = viewPagerTabBinder.tabLayout.getTabAt(i)) != null) {
            tab.select();
        }
    }

    public abstract void populateTab(TabLayout tabLayout, TabLayout.Tab tab, int i, PagerAdapter adapter);

    /**
     * Unlinks the ViewPager from the TabLayout and removes the registered listeners.
     */
    public final void detach() {
        // Only the adapter currently set on the pager is unregistered, and the pager and tab
        // layout fields keep their references.
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                adapter.unregisterDataSetObserver(this);
            }
        }
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 != null) {
            viewPager3.removeOnAdapterChangeListener(this.adapterChangeListener);
        }
    }

    /**
     * Returns the TabLayout that this is mediating
     */
    public final TabLayout getTabLayout() {
        return this.tabLayout;
    }

    /**
     * Returns the ViewPager that this is mediating
     */
    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    public void populateTabs() {
        // Every rebuild starts from an empty TabLayout; with a null pager or adapter it ends with
        // no tabs.
        this.tabLayout.removeAllTabs();
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                int d = adapter.getCount();
                for (int i = 0; i < d; i++) {
                    TabLayout.Tab tab = this.tabLayout.newTab();
                    Intrinsics.checkNotNullExpressionValue(tab, "newTab(...)");
                    // Added without selecting it, and filled by populateTab only after it is in
                    // the layout.
                    this.tabLayout.addTab(tab, false);
                    populateTab(this.tabLayout, tab, i, adapter);
                }
                if (d > 0) {
                    final int currentItem = viewPager.getCurrentItem();
                    // Example: with the pager on page 2, tab 0 selected and 5 tabs, tab 2 is
                    // selected on a later main-loop pass instead of inside this rebuild.
                    if (currentItem != this.tabLayout.getSelectedTabPosition() && currentItem < this.tabLayout.getTabCount()) {
                        TabLayout tabLayout = this.tabLayout;
                        tabLayout.post(() -> populateTabs$lambda$1$lambda$0(currentItem, this));
                    }
                }
            }
        }
    }

    @Override // android.database.DataSetObserver
    public void onChanged() {
        // Every data set change reported by the adapter rebuilds all tabs; subclasses can override
        // populateTabs to skip it.
        populateTabs();
    }
}
