/*
 * Lays out quick-navigation shortcuts in a RecyclerView, using either the large or the normal row
 * layout. setItems stores the list, derives a span count of one or two from how many lines the
 * items need, and refreshes every row. Each bind then gives the row a view id derived from the
 * item's URL, a position-based tag, and a click listener that passes the item's model to the
 * callback, before the holder draws the row with the current span count. The items field is null
 * until setItems is first called, and the count is zero until then.
 */
package melnotro.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.adapters.holders.homepage.QuickNavigationHolder;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.utils.navigation.Navigation;

import fortuna.feature.menu.presentation.NavigationState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class QuickNavigationAdapter extends RecyclerView.Adapter<QuickNavigationHolder> implements KoinComponent {
    /**
     * Fixed in the constructor; selects which row layout onCreateViewHolder inflates.
     */
    public final boolean large;
    /**
     * Invoked with the clicked item's model, not with the item itself.
     */
    public final Function1 clickListener;
    public List<NavigationState.Item> items;
    /**
     * Stays at one until setItems recomputes it; it is passed to each holder on bind.
     */
    public int spanCount;


    public QuickNavigationAdapter(boolean large, Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.large = large;
        this.clickListener = listener;
            this.spanCount = 1;
    }

    /**
     * Static helper called from the row's click listener; its item argument is the one captured
     * when the row was bound.
     */
    public static final void onItemClick(QuickNavigationAdapter this$0, NavigationState.Item it, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "$it");
        this$0.clickListener.invoke(it.getModel());
    }

    @Override
    public int getItemCount() {
        List<NavigationState.Item> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    // App deep links get fixed view ids; anything else gets a generated one.
    public final int resolveViewId(String urlString, int position, Context context) {
            // The scheme is compared after lowercasing it; a URL with no scheme gives null there
            // and falls through to a generated id.
            Uri url = Uri.parse(urlString);
            String scheme = url.getScheme();
            String lowerCase = scheme != null ? scheme.toLowerCase(Locale.getDefault()) : null;
            if (Intrinsics.areEqual(lowerCase, "ftnpl")) {
                Intrinsics.checkNotNull(url);
                // The checks run in a fixed order and the first match wins; for example, host
                // prematch with first path segment today gives the today id before the favourites
                // check is reached. Unmatched URLs with this scheme look up an id resource named
                // quick_nav_ plus the position, for example quick_nav_3 at position 3.
                return isTodayUri(url) ? R.id.quick_nav_today :
                        isFavouritesUri(url) ? R.id.quick_nav_favourites :
                                Intrinsics.areEqual(url.getHost(), "forum") ? R.id.quick_nav_forum :
                                        Intrinsics.areEqual(url.getHost(), "analyses") ? R.id.quick_nav_analyses :
                                                Intrinsics.areEqual(url.getHost(), "news") ? R.id.quick_nav_news :
                                                        isStreamsUri(url) ? R.id.quick_nav_streams :
                                                                Intrinsics.areEqual(url.getHost(), "esports") ? R.id.quick_nav_esports :
                                                                        context.getResources().getIdentifier("quick_nav_" + position, "id", context.getPackageName());
            }
            else {
                // A fresh id is generated on each call, so the same item gets a different id each
                // time it is bound.
                return View.generateViewId();
            }
    }

    /**
     * True for host prematch when either the first path segment or the filter query parameter is
     * today; any other host gives false.
     */
    public final boolean isTodayUri(Uri url) {
        boolean isPrematch = Intrinsics.areEqual(url.getHost(), "prematch");
        boolean result = false;
        if (isPrematch) {
            List<String> pathSegments = url.getPathSegments();
            Intrinsics.checkNotNullExpressionValue(pathSegments, "getPathSegments(...)");
            if (!Intrinsics.areEqual(CollectionsKt.getOrNull(pathSegments, 0), "today") && !Intrinsics.areEqual(url.getQueryParameter("filter"), "today")) {
                return result;
            }
            result = true;
        }
        return result;
    }

    /**
     * True for host prematch whose first path segment is one of the navigation favourite keys.
     */
    public final boolean isFavouritesUri(Uri url) {
        boolean result;
        if (Intrinsics.areEqual(url.getHost(), "prematch")) {
            Iterable<String> favoriteKeys = Navigation.INSTANCE.getFavoriteKeys();
            List<String> pathSegments = url.getPathSegments();
            Intrinsics.checkNotNullExpressionValue(pathSegments, "getPathSegments(...)");
            if (CollectionsKt.contains(favoriteKeys, CollectionsKt.getOrNull(pathSegments, 0))) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    /**
     * True for host live when either the first path segment or the filter parameter equals
     * streams, lowercased in the default locale.
     */
    public final boolean isStreamsUri(Uri url) {
        boolean result = false;
        if (Intrinsics.areEqual(url.getHost(), "live")) {
            List<String> pathSegments = url.getPathSegments();
            Intrinsics.checkNotNullExpressionValue(pathSegments, "getPathSegments(...)");
            Object firstSegment = CollectionsKt.getOrNull(pathSegments, 0);
            String lowerCase = "STREAMS".toLowerCase(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            if (!Intrinsics.areEqual(firstSegment, lowerCase)) {
                String queryParameter = url.getQueryParameter("filter");
                String lowerCase2 = "STREAMS".toLowerCase(Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                if (!Intrinsics.areEqual(queryParameter, lowerCase2)) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    // Two columns as soon as any item spans more than one.
    public final int computeSpanCount(List<NavigationState.Item> list) {
        Iterable<NavigationState.Item> iterable = list;
        boolean wide = false;
        // An empty list skips the loop, and a list where every item needs at most one line also
        // gives one column.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (NavigationState.Item item : iterable) {
                if (!(QuickNavigationHolder.Companion.maxLinesFor(item) > 1)) {
                    continue;
                } else {
                    wide = true;
                    break;
                }
            }}
        return wide ? 2 : 1;
    }

    public void bindHolder(QuickNavigationHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final NavigationState.Item  item;
        List<NavigationState.Item> list = this.items;
        if (list != null) {
            item = list.get(position);
        } else
            item = null;

            // When items is null, nothing is bound.
            if(item!=null) {
                // The id is recomputed on every bind because a recycled row may have shown a
                // different item before.
                holder.itemView.setId(resolveViewId(item.getModel().getUrl(), position,holder.itemView.getContext()));
                // The tag encodes the position, for example quickNavigationItem0 for the first
                // row.
                holder.itemView.setTag("quickNavigationItem" + position);
                // The listener captures the final local item, so a click reports the item bound
                // now, not whatever the position holds later.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                QuickNavigationAdapter.onItemClick(QuickNavigationAdapter.this, item, view);
                            }
                        });
                holder.bind(item, this.spanCount);
            }
    }

    @Override
    public void onBindViewHolder(QuickNavigationHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    @Override
    public QuickNavigationHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(large ? R.layout.adapter_quicknavigation_item_large : R.layout.adapter_quicknavigation_item, viewGroup, false);
        Object unused = QuickNavigationHolder.Companion;
        Intrinsics.checkNotNull(v);
        return new QuickNavigationHolder(v);
    }

    public final void setItems(List<NavigationState.Item> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        // The span count is recomputed before notifying, so rebound rows see the new value.
        this.spanCount = computeSpanCount(items);
        this.notifyDataSetChanged();
    }
}
