/*
 * Hosts a search-results panel inside a given container. The constructor inflates the panel and
 * attaches it hidden, and bindMenuItem makes the menu item's expand and collapse slide it in and
 * out. The show methods switch the panel between a loading spinner, the results list and a
 * translated empty message. Collapse also notifies the listener stored by setAnchor. Results go to
 * the adapter given at construction.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.search.SearchResult;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.adapters.SearchResultsAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.widgets.ListDividerDecoration;

public final class SearchResultsView {

    public interface ResultCallback {
        void onResult(Object bet);
    }

    public interface CollapseListener {
        void onCollapse();
    }

    public final TranslationsRepository translations;
    public final SearchResultsAdapter adapter;
    public final int spacing;
    public MenuItem searchMenuItem;
    /**
     * Notified after the slide-out starts when the bound menu item collapses; it may stay null.
     */
    public CollapseListener anchor;

    public final View root;
    public final ContentLoadingProgressBar progressBar;
    public final ViewGroup emptyLayout;
    public final TextView emptyText;
    public final RecyclerView resultsList;
    public final Animation slideInAnimation;
    public final Animation slideOutAnimation;

    public SearchResultsView(ViewGroup target, SearchResultsAdapter adapter, int spacing, TranslationsRepository translations) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(translations, "translations");
        this.adapter = adapter;
        this.spacing = spacing;
        this.translations = translations;
        
        // Initialize views
        View rootView = LayoutInflater.from(target.getContext()).inflate(R.layout.layout_search_result, target, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflate(...)");
        this.root = rootView;

        View pb = root.findViewById(R.id.progressbar);
        Intrinsics.checkNotNullExpressionValue(pb, "findViewById(...)");
        this.progressBar = (ContentLoadingProgressBar) pb;

        View layoutEmpty = root.findViewById(R.id.layout_empty);
        Intrinsics.checkNotNullExpressionValue(layoutEmpty, "findViewById(...)");
        this.emptyLayout = (ViewGroup) layoutEmpty;

        View textEmpty = root.findViewById(R.id.textView_empty);
        Intrinsics.checkNotNullExpressionValue(textEmpty, "findViewById(...)");
        this.emptyText = (TextView) textEmpty;

        View listView = root.findViewById(R.id.autocomplete_recyclerView);
        // RecyclerView configuration
        RecyclerView recyclerView = (RecyclerView) listView;
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off, so the list does not take part in a parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        Intrinsics.checkNotNullExpressionValue(listView, "apply(...)");
        this.resultsList = recyclerView;

        target.addView(this.root);
        // Stays hidden until the bound menu item expands.
        this.root.setVisibility(View.GONE);
        this.resultsList.setAdapter(adapter);

        // A spacing of 0 adds no divider decoration.
        if (spacing != 0) {
            this.resultsList.addItemDecoration(new ListDividerDecoration(this.resultsList.getContext(), spacing));
        }

        slideInAnimation = AnimationUtils.loadAnimation(target.getContext(), R.anim.slide_in_down);
        // The slide-out animation gets a listener that sets the panel to GONE as soon as the
        // animation starts.
        Animation anim = AnimationUtils.loadAnimation(target.getContext(), R.anim.slide_out_up);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                root.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
        slideOutAnimation = anim;
    }

    public SearchResultsView(ViewGroup target, SearchResultsAdapter adapter, int spacing, TranslationsRepository translations, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of the mask replaces the spacing argument with 0, so a mask of 4 builds the panel
        // without dividers.
        this(target, adapter, (mask & 4) != 0 ? 0 : spacing, translations);
    }

    public static void showMessage$default(SearchResultsView view, String messageKey, int mask, Object marker) {
        // Bit 1 of the mask swaps in the no-result key, so a mask of 1 shows the same text as an
        // empty search.
        view.showMessage((mask & 1) != 0 ? "autocompletesearch.no.result" : messageKey);
    }

    public final MenuItem getSearchMenuItem() {
        return searchMenuItem;
    }

    public final CollapseListener getAnchor() {
        return anchor;
    }

    public final void bindMenuItem(MenuItem menuItem) {
        // Detaches the listener from a previously bound item so that item no longer drives this
        // panel; passing null just unbinds.
        if (searchMenuItem != null) {
            // clear old binding if switching menu item
            searchMenuItem.setOnActionExpandListener(null);
        }

        searchMenuItem = menuItem;

        if (menuItem != null) {
            menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    // Collapse starts the slide-out before notifying the listener, and returning
                    // true lets the collapse go ahead.
                    root.startAnimation(slideOutAnimation);
                    CollapseListener collapseListener = anchor;
                    if (collapseListener != null) {
                        collapseListener.onCollapse();
                    }
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    // Bringing the panel to the front keeps it drawn above its siblings in the
                    // target while it slides in.
                    root.bringToFront();
                    root.setVisibility(View.VISIBLE);
                    root.startAnimation(slideInAnimation);
                    return true;
                }
            });
        }
    }

    public final void setAnchor(CollapseListener collapseListener) {
        this.anchor = collapseListener;
    }

    public final void showResults(SearchResult results) {
        // A null result, a null list and an empty list all count as no results and lead to the
        // no-result message.
        boolean hasResults = results != null && results.getResults() != null && results.getResults().size() > 0;
        
        if (hasResults) {
            // The spinner and the empty layout are hidden before the list is shown and filled.
            progressBar.hide();
            emptyLayout.setVisibility(View.GONE);
            resultsList.setVisibility(View.VISIBLE);
            adapter.submitSearchResult(results);
        } else {
            showMessage("autocompletesearch.no.result");
        }
    }

    /**
     * Used both for empty searches and for any message key a caller supplies; the list is hidden,
     * so only the message shows.
     */
    public final void showMessage(String messageKey) {
        Intrinsics.checkNotNullParameter(messageKey, "messageKey");
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(translations.translate(messageKey));

        progressBar.hide();
        resultsList.setVisibility(View.GONE);
    }

    /**
     * Prepares for a new query by showing the spinner and hiding the empty message; the list's
     * visibility is left unchanged.
     */
    public final void resetState() {
        progressBar.show();
        emptyLayout.setVisibility(View.GONE);
    }
}
