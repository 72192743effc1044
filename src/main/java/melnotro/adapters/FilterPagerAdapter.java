/*
 * Backs a view pager with one fragment per filter. The filter list starts empty and is replaced
 * wholesale by setFilters. Each page's fragment and title come from the filter at that index, and
 * the fragment is built by the injected factory. Lookups by index or id let callers translate
 * between pager positions and filters.
 */
package melnotro.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cz.pelvalin.fortuna.model.prematch.response.FilterItem;

import app.core.FragmentFactory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;


public final class FilterPagerAdapter extends FragmentStatePagerAdapter {
    public final FragmentFactory fragmentFactory;
    private List<FilterItem> filters;

    public FilterPagerAdapter(FragmentManager fragmentManager, FragmentFactory fragmentFactory) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragmentFactory, "contentFactory");
        this.fragmentFactory = fragmentFactory;
        // Starting empty makes getCount return zero until setFilters runs.
        this.filters = CollectionsKt.emptyList();
    }

    @Override
    public int getCount() {
        return this.filters.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragmentFactory.createFragment(this.filters.get(i));
    }

    @Override
    public String getPageTitle(int i) {
        return this.filters.get(i).getName();
    }

    public final void setFilters(List<FilterItem> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        this.filters = list;
        // Tells the pager to recount its pages and refresh their titles after the list is swapped.
        notifyDataSetChanged();
    }

    public final FilterItem getFilterItem(int i) {
        // Returns null rather than throwing when the index is out of range, for example -1 or past
        // the end.
        return CollectionsKt.getOrNull(this.filters, i);
    }

    public final int indexOfFilter(String str) {
        Intrinsics.checkNotNullParameter(str, "filterId");
        int i = 0;
        for (FilterItem item : this.filters) {
            if (Intrinsics.areEqual(item.getId(), str)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final List<FilterItem> getFilters() {
        return this.filters;
    }
}
