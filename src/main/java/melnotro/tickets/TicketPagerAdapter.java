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
public final class TicketPagerAdapter extends o {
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
        // Only b reacts. It reloads the ticket list from the paged list and calls j; a and c
        // ignore changes.
        this.pageListCallback = new PagedList.Callback() {
            @Override // androidx.paging.PagedList.Callback
            public void a(int i, int i2) {
            }

            @Override // androidx.paging.PagedList.Callback
            public void b(int i, int i2) {
                TicketPagerAdapter.this.setItems(TicketPagerAdapter.access$getPagedList$p(TicketPagerAdapter.this).m0());
                TicketPagerAdapter.this.j();
            }

            @Override // androidx.paging.PagedList.Callback
            public void c(int i, int i2) {
            }
        };
    }

    public static final PagedList access$getPagedList$p(TicketPagerAdapter ticketPagerAdapter) {
        return ticketPagerAdapter.pagedList;
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        super.a(viewGroup, i, obj);
        // Drop the cached fragment so getFragment returns null for a position that is no longer
        // instantiated.
        this.fragmentsByPosition.remove(i);
    }

    @Override
    public int d() {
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
    public Fragment t(int i) {
        List<TicketPreview> list = this.tickets;
        Intrinsics.checkNotNull(list);
        TicketPreview ticketPreview = list.get(i);
        TicketDetailBaseFragment.Factory factory = TicketDetailBaseFragment.factory;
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
    public Object h(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Object item = super.h(viewGroup, i);
        Intrinsics.checkNotNullExpressionValue(item, "instantiateItem(...)");
        // Only Fragment results are cached. Any other object is returned without caching.
        if (item instanceof Fragment) {
            this.fragmentsByPosition.put(i, (Fragment) item);
        }
        // the last loaded ticket is shown, let the paged list load around it
        if (i + 1 == (this.tickets != null ? this.tickets.size() : 0)) {
            PagedList pagedList = this.pagedList;
            if (pagedList != null) {
                pagedList.W(i);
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
        setItems(pagedList.m0());
        pagedList.y(pagedList.m0(), this.pageListCallback);
        j();
    }
}
