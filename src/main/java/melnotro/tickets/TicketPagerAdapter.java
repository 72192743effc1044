package melnotro.tickets;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.paging.PagedList;

import cz.pelvalin.fortuna.fragments.account.TicketDetailBaseFragment;
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview;

import fortuna.core.ticket.data.TicketKind;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Shows one ticket detail fragment per loaded TicketPreview, and caches live fragments by position
 * so callers can reach the fragment on screen.
 */
public final class TicketPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only fragments that are currently instantiated. Entries are added in h and removed in
     * a.
     */
    public final SparseArray<Fragment> fragmentsByPosition;
    public PagedList<TicketPreview> pagedList;
    public final PagedList.Callback pageListCallback;
    public List<TicketPreview> tickets;

    public TicketPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        this.fragmentsByPosition = new SparseArray();
        // Only onInserted reacts. It reloads the ticket list from the paged list and notifies; onChanged and onRemoved
        // ignore changes.
        this.pageListCallback = new PagedList.Callback() {
            @Override // androidx.paging.PagedList.Callback
            public void onChanged(int i, int i2) {
            }

            @Override // androidx.paging.PagedList.Callback
            public void onInserted(int i, int i2) {
                TicketPagerAdapter.this.setItems(TicketPagerAdapter.access$getPagedList$p(TicketPagerAdapter.this).snapshot());
                TicketPagerAdapter.this.notifyDataSetChanged();
            }

            @Override // androidx.paging.PagedList.Callback
            public void onRemoved(int i, int i2) {
            }
        };
    }

    public static final PagedList access$getPagedList$p(TicketPagerAdapter ticketPagerAdapter) {
        return ticketPagerAdapter.pagedList;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        super.destroyItem(viewGroup, i, obj);
        // Drop the cached fragment so getFragment returns null for a position that is no longer
        // instantiated.
        this.fragmentsByPosition.remove(i);
    }

    @Override
    public int getCount() {
        // No tickets set yet counts as zero pages.
        List<TicketPreview> list = this.tickets;
        if (list == null) {
            return 0;
        }
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    public final Fragment getFragment(int i) {
        return (Fragment) this.fragmentsByPosition.get(i);
    }

    @Override
    public Fragment getItem(int i) {
        List<TicketPreview> list = this.tickets;
        Intrinsics.checkNotNull(list);
        TicketPreview ticketPreview = list.get(i);
        TicketDetailBaseFragment.Companion factory = TicketDetailBaseFragment.Companion;
        TicketKind.Companion companion = TicketKind.Companion;
        TicketKind kind = ticketPreview.getKind();
        // A missing kind, or a first letter that matches no kind, falls back to MAIN.
        TicketKind byFirstLetter = companion.byFirstLetter(kind != null ? Character.valueOf(kind.getFirstLetter()) : null);
        if (byFirstLetter == null) {
            byFirstLetter = TicketKind.MAIN;
        }
        return factory.newInstance(byFirstLetter, ticketPreview.getTicketID(), null);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Object item = super.instantiateItem(viewGroup, i);
        Intrinsics.checkNotNullExpressionValue(item, "instantiateItem(...)");
        // Only Fragment results are cached. Any other object is returned without caching.
        if (item instanceof Fragment) {
            this.fragmentsByPosition.put(i, (Fragment) item);
        }
        // the last loaded ticket is shown, let the paged list load around it
        if (i + 1 == (this.tickets != null ? this.tickets.size() : 0)) {
            PagedList pagedList = this.pagedList;
            if (pagedList != null) {
                pagedList.loadAround(i);
            }
        }
        return item;
    }

    public final void setItems(List<TicketPreview> list) {
        this.tickets = list;
    }

    public final void setPagedList(PagedList<TicketPreview> pagedList) {
        Intrinsics.checkNotNullParameter(pagedList, "pagedList");
        // Store the paged list before registering the callback, because the callback reads
        // pagedList when it fires.
        this.pagedList = pagedList;
        setItems(pagedList.snapshot());
        pagedList.addWeakCallback(pagedList.snapshot(), this.pageListCallback);
        notifyDataSetChanged();
    }
}
