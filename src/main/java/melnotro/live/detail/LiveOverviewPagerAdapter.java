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
import java.util.Set;

public final class LiveOverviewPagerAdapter extends PagerAdapter {

    public final SimpleArrayMap holders;
    public final String selectedType;
    public final TranslationsRepository translations;
    public final LiveOverviewPageHolder.HolderListener listener;
    public final String tag;

    public LiveOverviewModel model;
    public String pendingType;
    public List<TabModel> tabs;
    public List<TabModel> tabsSnapshot;
    public Map<String, OverviewPage> pagesSnapshot;
    public final Map<String, Parcelable> savedStates;

    public LiveOverviewPagerAdapter(String str, Bundle bundle, String str2, String str3,
                             TranslationsRepository translationsRepository,
                             LiveOverviewPageHolder.HolderListener holderListener) {
        this.tag = str;
        this.selectedType = str2;
        this.pendingType = str3;
        this.translations = translationsRepository;
        this.listener = holderListener;
        this.holders = new SimpleArrayMap(3);
        this.savedStates = new LinkedHashMap();
        // A null bundle leaves savedStates empty; otherwise the states written by saveScrollStates
        // are loaded back.
        if (bundle != null) {
            restoreState(bundle);
        }
    }

    public final void updateHolders() {
        for (int size = this.holders.size() - 1; -1 < size; size--) {
            LiveOverviewModel liveOverviewModel = this.model;
            OverviewPage page = null;
            if (liveOverviewModel != null) {
                Object keyAt = this.holders.keyAt(size);
                page = liveOverviewModel.getPage((String) keyAt);
            }
            // A holder is shown its page only while the model still has a page for its type. With
            // a null model, every holder takes the else branch.
            if (page != null) {
                Object valueAt = this.holders.valueAt(size);
                // second argument of showPage left at its default
                ((LiveOverviewPageHolder) valueAt).showPage(page, false);
            } else {
                this.holders.removeAt(size);
            }
        }
    }

    public final void restoreState(Bundle bundle) {
        // Cleared first so entries from an earlier save do not survive a restore. Null entries in
        // the bundle are skipped.
        this.savedStates.clear();
        Set<String> keySet = bundle.keySet();
        for (String str : keySet) {
            Parcelable parcelable = bundle.getParcelable(str);
            if (parcelable != null) {
                this.savedStates.put(str, parcelable);
            }
        }
    }

    /**
     * Does nothing when the position is out of range or no holder exists for that tab type.
     */
    public final void reloadTab(int i) {
        String tabTypeAt = tabTypeAt(i);
        if (tabTypeAt != null) {
            LiveOverviewPageHolder liveOverviewPageHolder = (LiveOverviewPageHolder) this.holders.get(tabTypeAt);
            if (liveOverviewPageHolder != null) {
                liveOverviewPageHolder.refreshRecyclerLayout();
            }
        }
    }

    public final void setModel(LiveOverviewModel liveOverviewModel) {
        List<TabModel> list;
        if (liveOverviewModel != null) {
            list = liveOverviewModel.createTabsSnapshot();
        } else {
            list = null;
        }
        // tabs and model are assigned before notifyDataSetChanged because getCount and
        // getItemPosition read them. A null model also clears tabs.
        this.tabs = list;
        this.model = liveOverviewModel;
        notifyDataSetChanged();
        updateHolders();
    }

    /**
     * Acts only on holders still in holders. Pages already removed through a() had
     * stopChangesBuffer called there.
     */
    public final void resumeHolders() {
        int size = this.holders.size();
        for (int i = 0; i < size; i++) {
            ((LiveOverviewPageHolder) this.holders.valueAt(i)).stopChangesBuffer();
        }
    }

    // Removes the page's view and keeps its scroll state for later.
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        LiveOverviewPageHolder liveOverviewPageHolder = (LiveOverviewPageHolder) obj;
        liveOverviewPageHolder.stopChangesBuffer();
        String adapterTitle = liveOverviewPageHolder.getAdapterTitle();
        // Without a title the holder stays in holders and no scroll state is kept, but its view is
        // still removed.
        if (adapterTitle != null) {
            Parcelable saveScrollState = liveOverviewPageHolder.saveScrollState();
            if (saveScrollState != null) {
                // Overwrites any earlier state for this title, so the latest position wins. A null
                // state keeps the older entry.
                this.savedStates.put(adapterTitle, saveScrollState);
            }
            this.holders.remove(adapterTitle);
        }
        viewGroup.removeView(liveOverviewPageHolder.getRoot());
    }

    // Drops the tab and page snapshots.
    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
        // Until the next r() call, instantiateItem sees no snapshot and builds holders with a null
        // type and page.
        this.tabsSnapshot = null;
        this.pagesSnapshot = null;
    }

    @Override
    public int getCount() {
        int i;
        // Returns 0 whenever model is null, even if tabs still holds a list.
        if (this.model != null) {
            List<TabModel> list = this.tabs;
            if (list != null) {
                i = list.size();
            } else {
                i = 0;
            }
            return i;
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object obj) {
        String adapterTitle = ((LiveOverviewPageHolder) obj).getAdapterTitle();
        List<TabModel> list = this.tabs;
        // The first tab whose type matches the holder's title gives the position. A null tabs list
        // sends every page to -2.
        if (list != null) {
            int size = 0;
            if (list != null) {
                size = list.size();
            }
            for (int i = 0; i < size; i++) {
                List<TabModel> list2 = this.tabs;
                TabModel tabModel = list2 != null ? list2.get(i) : null;
                String str = tabModel != null ? tabModel.getType() : null;
                if (StringsKt.equals(adapterTitle, str, true)) {
                    return i;
                }
            }
        }
        // page no longer present
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        TabModel tabModel;
        int i2;
        String type;
        // Reads the snapshots taken in r(), not the live tabs, so positions match the state
        // captured at the start of the update.
        List<TabModel> list = this.tabsSnapshot;
        OverviewPage overviewPage = null;
        if (list != null) {
            i2 = list.size();
        } else {
            i2 = 0;
        }
        // Out-of-range positions yield a null tab, so the holder gets a null type and page.
        if (i2 <= i || i < 0) {
            tabModel = null;
        } else {
            List<TabModel> list2 = this.tabsSnapshot;
            if (list2 != null) {
                tabModel = list2.get(i);
            } else {
                tabModel = null;
            }
        }
        if (tabModel != null) {
            type = tabModel.getType();
        } else {
            type = null;
        }
        // pendingType goes only to the first holder created for selectedType and is then cleared.
        // Later instances get null. Two null types also count as equal here.
        String locValues = Intrinsics.areEqual(type, this.selectedType) ? this.pendingType : null;
        if (locValues != null) {
            this.pendingType = null;
        }
        Map<String, OverviewPage> map = this.pagesSnapshot;
        if (map != null) {
            overviewPage = map.get(type);
        }
        LiveOverviewPageHolder liveOverviewPageHolder = new LiveOverviewPageHolder(overviewPage, viewGroup, this.tag == null ? "" : this.tag, locValues, this.translations, this.listener);
        this.holders.put(type, liveOverviewPageHolder);
        viewGroup.addView(liveOverviewPageHolder.getRoot());
        liveOverviewPageHolder.restoreScrollState(this.savedStates.get(type));
        return liveOverviewPageHolder;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        if (view == ((LiveOverviewPageHolder) obj).getRoot()) {
            return true;
        }
        return false;
    }

    // Takes snapshots of the current tabs and pages.
    @Override
    public void startUpdate(ViewGroup viewGroup) {
        super.startUpdate(viewGroup);
        ArrayList arrayList = null;
        // Copied so that later changes to the tabs list do not shift the positions instantiateItem
        // resolves during this update.
        if (this.tabs != null) {
            List<TabModel> list = this.tabs;
            if (list != null) {
                arrayList = new ArrayList(list);
            }
        }
        this.tabsSnapshot = arrayList;
        LiveOverviewModel liveOverviewModel = this.model;
        Map<String, OverviewPage> map = null;
        if (liveOverviewModel != null) {
            map = liveOverviewModel.createPageSnapshot();
        }
        this.pagesSnapshot = map;
    }

    public final String tabTypeAt(int i) {
        TabModel tabAt = tabAt(i);
        if (tabAt != null) {
            return tabAt.getType();
        }
        return null;
    }

    public final TabModel tabAt(int i) {
        int i2;
        TabModel tabModel = null;
        List<TabModel> list = this.tabs;
        if (list != null) {
            i2 = list.size();
        } else {
            i2 = 0;
        }
        // A negative index, an index past the end, or null tabs all give null instead of throwing.
        if (i2 <= i || i < 0) {
            return null;
        }
        List<TabModel> list2 = this.tabs;
        if (list2 != null) {
            tabModel = list2.get(i);
        }
        return tabModel;
    }

    public final List<TabModel> getTabs() {
        return this.tabs;
    }

    public final Bundle saveScrollStates() {
        // Live holders are saved first so their current positions replace older entries. States of
        // pages already removed are still written. savedStates itself is updated as a side effect.
        Bundle bundle = new Bundle(this.savedStates.size());
        int size = this.holders.size();
        for (int i = 0; i < size; i++) {
            LiveOverviewPageHolder valueAt = (LiveOverviewPageHolder) this.holders.valueAt(i);
            Parcelable saveScrollState = valueAt.saveScrollState();
            if (saveScrollState != null) {
                String adapterTitle = valueAt.getAdapterTitle();
                if (adapterTitle != null) {
                    this.savedStates.put(adapterTitle, saveScrollState);
                }
            }
        }
        Set<String> keySet = this.savedStates.keySet();
        for (String str : keySet) {
            bundle.putParcelable(str, this.savedStates.get(str));
        }
        return bundle;
    }

    public final void updateTicket(TicketData ticketData) {
        int size = this.holders.size();
        for (int i = 0; i < size; i++) {
            LiveOverviewPageHolder liveOverviewPageHolder = (LiveOverviewPageHolder) this.holders.valueAt(i);
            if (liveOverviewPageHolder != null) {
                liveOverviewPageHolder.onTicketUpdated(ticketData);
            }
        }
    }

    public final void refreshHolders() {
        int size = this.holders.size();
        for (int i = 0; i < size; i++) {
            LiveOverviewPageHolder liveOverviewPageHolder = (LiveOverviewPageHolder) this.holders.get((String) this.holders.keyAt(i));
            if (liveOverviewPageHolder != null) {
                liveOverviewPageHolder.notifyDataChanged();
            }
        }
    }

    public final void refreshLoadedPages() {
        // The listener is called first, even when there are no holders.
        this.listener.onRefresh();
        for (int size = this.holders.size() - 1; -1 < size; size--) {
            LiveOverviewModel liveOverviewModel = this.model;
            OverviewPage page = null;
            if (liveOverviewModel != null) {
                Object keyAt = this.holders.keyAt(size);
                page = liveOverviewModel.getPage((String) keyAt);
            }
            // Holders without a page are left untouched here, whereas updateHolders handles them
            // in its else branch.
            if (page != null) {
                ((LiveOverviewPageHolder) this.holders.valueAt(size)).resetCompetitionFilter();
            }
        }
    }
}
