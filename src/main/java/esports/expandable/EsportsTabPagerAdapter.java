/*
 * Supplies one fragment page per ESportItem to a FragmentStatePagerAdapter-backed pager. Until
 * setItems is called the list is null and getCount reports 0 pages; setItems swaps the list and
 * tells the pager to refresh. getItem builds each page with
 * EsportsTabFragment.Companion.newInstance from the item at that index and requires the list to be
 * set.
 */
package esports.expandable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cz.pelvalin.fortuna.fragments.esports.EsportsTabFragment;
import cz.pelvalin.fortuna.model.esport.ESportItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EsportsTabPagerAdapter extends FragmentStatePagerAdapter {
    public List<ESportItem> items;

    public EsportsTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public int getCount() {
        List<ESportItem> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        EsportsTabFragment.Companion companion = EsportsTabFragment.Companion;
        List<ESportItem> list = this.items;
        Intrinsics.checkNotNull(list);
        return companion.newInstance(list.get(i));
    }

    public final void setItems(List<ESportItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
