/*
 * Pager adapter that shows one ticket detail fragment per ticket preview, fed from a PagedList.
 * setPagedList stores a snapshot as the ticket list and registers a weak callback. When the paged
 * list inserts items, the callback takes a new snapshot and refreshes the pager. instantiateItem
 * records fragments by position for getFragment, and destroyItem forgets them. Showing the last
 * loaded ticket asks the paged list to load around it, and the pages that load come back through
 * the callback.
 */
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

public final class TicketPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only fragments that were instantiated and not yet destroyed, so getFragment returns
     * null for any other position.
     */
    public final SparseArray<Fragment> fragmentsByPosition;
    public PagedList<TicketPreview> pagedList;
    public final PagedList.Callback pageListCallback;
    /**
     * Null until setItems or setPagedList runs. getCount reports 0 while it is null.
     */
    public List<TicketPreview> tickets;

    public TicketPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        this.fragmentsByPosition = new SparseArray();
        // Only onInserted reacts. It reloads the ticket list from the paged list and notifies; onChanged and onRemoved
        // ignore changes.
        this.pageListCallback = new PagedList.Callback() {
            @Override // androidx.paging.PagedList.Callback
            public void onChanged(int position, int count) {
            }

            @Override // androidx.paging.PagedList.Callback
            public void onInserted(int position, int count) {
                // A new snapshot replaces tickets rather than patching it. notifyDataSetChanged
                // then makes the pager read the new count.
                TicketPagerAdapter.this.setItems(TicketPagerAdapter.access$getPagedList$p(TicketPagerAdapter.this).snapshot());
                TicketPagerAdapter.this.notifyDataSetChanged();
            }

            @Override // androidx.paging.PagedList.Callback
            public void onRemoved(int position, int count) {
            }
        };
    }

    /**
     * Static accessor that the anonymous callback uses to read pagedList.
     */
    public static final PagedList access$getPagedList$p(TicketPagerAdapter ticketPagerAdapter) {
        return ticketPagerAdapter.pagedList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        super.destroyItem(container, position, object);
        // Runs after the superclass has destroyed the page, which keeps the map limited to live
        // fragments.
        this.fragmentsByPosition.remove(position);
    }

    @Override
    public int getCount() {
        List<TicketPreview> loadedTickets = this.tickets;
        if (loadedTickets == null) {
            return 0;
        }
        Intrinsics.checkNotNull(loadedTickets);
        return loadedTickets.size();
    }

    public final Fragment getFragment(int position) {
        return this.fragmentsByPosition.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        List<TicketPreview> loadedTickets = this.tickets;
        // tickets must be set before a page is requested; a null list fails here.
        Intrinsics.checkNotNull(loadedTickets);
        TicketPreview ticketPreview = loadedTickets.get(position);
        TicketDetailBaseFragment.Companion factory = TicketDetailBaseFragment.Companion;
        TicketKind.Companion companion = TicketKind.Companion;
        TicketKind kind = ticketPreview.getKind();
        // The kind is looked up again by its first letter. A null kind passes null, and a null
        // lookup result falls back to MAIN below.
        TicketKind ticketKind = companion.byFirstLetter(kind != null ? Character.valueOf(kind.getFirstLetter()) : null);
        if (ticketKind == null) {
            ticketKind = TicketKind.MAIN;
        }
        return factory.newInstance(ticketKind, ticketPreview.getTicketID(), null);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // The superclass either reuses a fragment it already holds for this position or creates
        // one through getItem. Only a Fragment result is recorded.
        Object item = super.instantiateItem(container, position);
        Intrinsics.checkNotNullExpressionValue(item, "instantiateItem(...)");
        if (item instanceof Fragment) {
            this.fragmentsByPosition.put(position, (Fragment) item);
        }
        // the last loaded ticket is shown, let the paged list load around it
        if (position + 1 == (this.tickets != null ? this.tickets.size() : 0)) {
            PagedList pagedList = this.pagedList;
            if (pagedList != null) {
                // Example: with 20 tickets, showing position 19 calls loadAround(19). Any items
                // that load then arrive through onInserted.
                pagedList.loadAround(position);
            }
        }
        return item;
    }

    public final void setItems(List<TicketPreview> tickets) {
        this.tickets = tickets;
    }

    public final void setPagedList(PagedList<TicketPreview> pagedList) {
        Intrinsics.checkNotNullParameter(pagedList, "pagedList");
        this.pagedList = pagedList;
        setItems(pagedList.snapshot());
        // The callback is weak, so the paged list does not keep this adapter alive. Passing a
        // snapshot lets the list report the changes made since that snapshot.
        pagedList.addWeakCallback(pagedList.snapshot(), this.pageListCallback);
        notifyDataSetChanged();
    }
}
