/*
 * Feeds a ViewPager with one page holder per tab of a live overview model, keyed by tab type.
 * setModel replaces the tab list and pushes new pages into the existing holders. Between
 * startUpdate and finishUpdate, instantiateItem reads copies of the tabs and pages taken at the
 * start of that update. Scroll states are kept per tab key in savedStates. They are seeded from a
 * Bundle at construction, filled when a page is destroyed or saveScrollStates runs, and restored
 * into new holders. The remaining public methods fan ticket updates, refreshes and buffer stops
 * out to the live holders.
 */
package melnotro.live.detail;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.fortuna.adapters.holders.live.LiveOverviewPageHolder;
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.model.live.overview.OverviewPage;
import cz.pelvalin.fortuna.model.live.overview.TabModel;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.jalvedor.data.TicketData;

import androidx.collection.SimpleArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveOverviewPagerAdapter extends PagerAdapter {

    /**
     * Live page holders keyed by tab type, with an initial capacity of 3. Entries are added in
     * instantiateItem and removed in destroyItem or when the model no longer has their page.
     */
    public final SimpleArrayMap holders;
    public final String selectedType;
    public final TranslationsRepository translations;
    public final LiveOverviewPageHolder.HolderListener listener;
    public final String tag;

    public LiveOverviewModel model;
    /**
     * Handed to the selected tab's holder the first time that tab is instantiated, then cleared,
     * so later instantiations get null.
     */
    public String pendingType;
    public List<TabModel> tabs;
    /**
     * Non-null only between startUpdate and finishUpdate; outside that window instantiateItem
     * finds no tab and no page.
     */
    public List<TabModel> tabsSnapshot;
    public Map<String, OverviewPage> pagesSnapshot;
    /**
     * Scroll states outlive their holders; insertion order is kept when they are written to a
     * Bundle.
     */
    public final Map<String, Parcelable> savedStates;

    public LiveOverviewPagerAdapter(String localization, Bundle bundle, String initialSelectedType, String initialPendingType,
                             TranslationsRepository translationsRepository,
                             LiveOverviewPageHolder.HolderListener holderListener) {
        this.tag = localization;
        this.selectedType = initialSelectedType;
        this.pendingType = initialPendingType;
        this.translations = translationsRepository;
        this.listener = holderListener;
        this.holders = new SimpleArrayMap(3);
        this.savedStates = new LinkedHashMap();
        if (bundle != null) {
            restoreState(bundle);
        }
    }

    public final void updateHolders() {
        // Iterates backwards so removeAt(i) does not shift an unvisited entry. For example, with
        // keys A, B and C and B gone from the model, C is shown, B is removed, and then A at index
        // 0 is shown.
        for (int i = this.holders.size() - 1; -1 < i; i--) {
            LiveOverviewModel liveOverviewModel = this.model;
            OverviewPage page = null;
            if (liveOverviewModel != null) {
                page = liveOverviewModel.getPage((String) this.holders.keyAt(i));
            }
            if (page != null) {
                // second argument of showPage left at its default
                ((LiveOverviewPageHolder) this.holders.valueAt(i)).showPage(page, false);
            } else {
                // A null model or a missing page drops the holder from the map only; its view is
                // not removed here.
                this.holders.removeAt(i);
            }
        }
    }

    public final void restoreState(Bundle bundle) {
        // Replaces any existing states rather than merging them; keys whose parcelable is null are
        // skipped.
        this.savedStates.clear();
        for (String key : bundle.keySet()) {
            Parcelable state = bundle.getParcelable(key);
            if (state != null) {
                this.savedStates.put(key, state);
            }
        }
    }

    public final void reloadTab(int position) {
        // Uses the current tabs rather than the snapshot; an out-of-range position or a tab with
        // no live holder does nothing.
        String tabType = tabTypeAt(position);
        if (tabType != null) {
            LiveOverviewPageHolder liveOverviewPageHolder = (LiveOverviewPageHolder) this.holders.get(tabType);
            if (liveOverviewPageHolder != null) {
                liveOverviewPageHolder.refreshRecyclerLayout();
            }
        }
    }

    public final void setModel(LiveOverviewModel liveOverviewModel) {
        List<TabModel> newTabs;
        if (liveOverviewModel != null) {
            newTabs = liveOverviewModel.createTabsSnapshot();
        } else {
            newTabs = null;
        }
        // Tabs are set before notifyDataSetChanged so getCount and getItemPosition see the new
        // list; updateHolders then refreshes or drops the existing holders.
        this.tabs = newTabs;
        this.model = liveOverviewModel;
        notifyDataSetChanged();
        updateHolders();
    }

    public final void resumeHolders() {
        // Calls stopChangesBuffer on every live holder.
        int size = this.holders.size();
        for (int i = 0; i < size; i++) {
            ((LiveOverviewPageHolder) this.holders.valueAt(i)).stopChangesBuffer();
        }
    }

    // Removes the page's view and keeps its scroll state for later.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LiveOverviewPageHolder liveOverviewPageHolder = (LiveOverviewPageHolder) object;
        liveOverviewPageHolder.stopChangesBuffer();
        String adapterTitle = liveOverviewPageHolder.getAdapterTitle();
        // A holder without a title keeps no scroll state and stays in the holders map, though its
        // view is still removed below.
        if (adapterTitle != null) {
            Parcelable scrollState = liveOverviewPageHolder.saveScrollState();
            if (scrollState != null) {
                this.savedStates.put(adapterTitle, scrollState);
            }
            this.holders.remove(adapterTitle);
        }
        container.removeView(liveOverviewPageHolder.getRoot());
    }

    // Drops the tab and page snapshots.
    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
        // After this, instantiateItem sees no tabs until the next startUpdate.
        this.tabsSnapshot = null;
        this.pagesSnapshot = null;
    }

    @Override
    public int getCount() {
        int count;
        // Returns zero when there is no model, even if a tab list is present.
        if (this.model != null) {
            List<TabModel> tabList = this.tabs;
            if (tabList != null) {
                count = tabList.size();
            } else {
                count = 0;
            }
            return count;
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Matches the holder's title against tab types ignoring case and returns the current
        // index; with no match it falls through to POSITION_NONE, so the pager destroys the page.
        String adapterTitle = ((LiveOverviewPageHolder) object).getAdapterTitle();
        List<TabModel> tabList = this.tabs;
        if (tabList != null) {
            int size = 0;
            if (tabList != null) {
                size = tabList.size();
            }
            for (int i = 0; i < size; i++) {
                List<TabModel> currentTabs = this.tabs;
                TabModel tabModel = currentTabs != null ? currentTabs.get(i) : null;
                String tabType = tabModel != null ? tabModel.getType() : null;
                if (StringsKt.equals(adapterTitle, tabType, true)) {
                    return i;
                }
            }
        }
        // page no longer present
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TabModel tabModel;
        int tabCount;
        String type;
        List<TabModel> snapshotTabs = this.tabsSnapshot;
        OverviewPage overviewPage = null;
        if (snapshotTabs != null) {
            tabCount = snapshotTabs.size();
        } else {
            tabCount = 0;
        }
        // A negative or out-of-range position, or a missing snapshot, gives a null type, so the
        // holder gets no page and is stored under a null key.
        if (tabCount <= position || position < 0) {
            tabModel = null;
        } else {
            List<TabModel> currentSnapshotTabs = this.tabsSnapshot;
            if (currentSnapshotTabs != null) {
                tabModel = currentSnapshotTabs.get(position);
            } else {
                tabModel = null;
            }
        }
        if (tabModel != null) {
            type = tabModel.getType();
        } else {
            type = null;
        }
        // The pending type goes only to the selected tab and is consumed on first use.
        String pending = Intrinsics.areEqual(type, this.selectedType) ? this.pendingType : null;
        if (pending != null) {
            this.pendingType = null;
        }
        Map<String, OverviewPage> pages = this.pagesSnapshot;
        if (pages != null) {
            overviewPage = pages.get(type);
        }
        LiveOverviewPageHolder liveOverviewPageHolder = new LiveOverviewPageHolder(overviewPage, container, this.tag == null ? "" : this.tag, pending, this.translations, this.listener);
        // Storing the holder by type lets updateHolders, reloadTab and the fan-out methods reach
        // it; instantiating the same type again replaces the earlier entry.
        this.holders.put(type, liveOverviewPageHolder);
        container.addView(liveOverviewPageHolder.getRoot());
        // Restored after the view is attached; a type with no saved state passes null.
        liveOverviewPageHolder.restoreScrollState(this.savedStates.get(type));
        return liveOverviewPageHolder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view == ((LiveOverviewPageHolder) object).getRoot()) {
            return true;
        }
        return false;
    }

    // Takes snapshots of the current tabs and pages.
    @Override
    public void startUpdate(ViewGroup viewGroup) {
        super.startUpdate(viewGroup);
        // The copy fixes the tab list for this update even if setModel assigns a new list
        // meanwhile.
        ArrayList tabsCopy = null;
        if (this.tabs != null) {
            List<TabModel> currentTabs = this.tabs;
            if (currentTabs != null) {
                tabsCopy = new ArrayList(currentTabs);
            }
        }
        this.tabsSnapshot = tabsCopy;
        LiveOverviewModel liveOverviewModel = this.model;
        Map<String, OverviewPage> pages = null;
        if (liveOverviewModel != null) {
            // The model builds the page snapshot, which instantiateItem looks up by tab type.
            pages = liveOverviewModel.createPageSnapshot();
        }
        this.pagesSnapshot = pages;
    }

    public final String tabTypeAt(int position) {
        TabModel tab = tabAt(position);
        if (tab != null) {
            return tab.getType();
        }
        return null;
    }

    public final TabModel tabAt(int position) {
        int tabCount;
        TabModel tabModel = null;
        List<TabModel> tabList = this.tabs;
        if (tabList != null) {
            tabCount = tabList.size();
        } else {
            tabCount = 0;
        }
        // Bounds-checked lookup into the current tabs, returning null for a negative or too-large
        // position or when there are no tabs.
        if (tabCount <= position || position < 0) {
            return null;
        }
        List<TabModel> currentTabs = this.tabs;
        if (currentTabs != null) {
            tabModel = currentTabs.get(position);
        }
        return tabModel;
    }

    public final List<TabModel> getTabs() {
        return this.tabs;
    }

    public final Bundle saveScrollStates() {
        // States from the live holders are first written into savedStates, overwriting older ones
        // with the same title. Then every entry is copied into the Bundle, which restoreState can
        // read back.
        Bundle bundle = new Bundle(this.savedStates.size());
        int size = this.holders.size();
        for (int i = 0; i < size; i++) {
            LiveOverviewPageHolder holder = (LiveOverviewPageHolder) this.holders.valueAt(i);
            Parcelable scrollState = holder.saveScrollState();
            if (scrollState != null) {
                String adapterTitle = holder.getAdapterTitle();
                if (adapterTitle != null) {
                    this.savedStates.put(adapterTitle, scrollState);
                }
            }
        }
        for (String key : this.savedStates.keySet()) {
            bundle.putParcelable(key, this.savedStates.get(key));
        }
        return bundle;
    }

    public final void updateTicket(TicketData ticketData) {
        int size = this.holders.size();
        // Each live holder is told about the new ticket data.
        for (int i = 0; i < size; i++) {
            LiveOverviewPageHolder liveOverviewPageHolder = (LiveOverviewPageHolder) this.holders.valueAt(i);
            if (liveOverviewPageHolder != null) {
                liveOverviewPageHolder.onTicketUpdated(ticketData);
            }
        }
    }

    public final void refreshHolders() {
        int size = this.holders.size();
        // Looks each holder up again by its own key and asks it to redraw its data.
        for (int i = 0; i < size; i++) {
            LiveOverviewPageHolder liveOverviewPageHolder = (LiveOverviewPageHolder) this.holders.get((String) this.holders.keyAt(i));
            if (liveOverviewPageHolder != null) {
                liveOverviewPageHolder.notifyDataChanged();
            }
        }
    }

    public final void refreshLoadedPages() {
        // The listener is notified first. Then holders whose page still exists in the model reset
        // their competition filter; unlike updateHolders, nothing is removed here.
        this.listener.onRefresh();
        for (int i = this.holders.size() - 1; -1 < i; i--) {
            LiveOverviewModel liveOverviewModel = this.model;
            OverviewPage page = null;
            if (liveOverviewModel != null) {
                page = liveOverviewModel.getPage((String) this.holders.keyAt(i));
            }
            if (page != null) {
                ((LiveOverviewPageHolder) this.holders.valueAt(i)).resetCompetitionFilter();
            }
        }
    }
}
