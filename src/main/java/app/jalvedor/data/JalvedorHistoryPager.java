/*
 * Declares a pager over history results: loadFirstPage starts from the given filters, loadNextPage
 * continues, updateHistoryItem targets one item by id, and getResultFlow exposes the results.
 */
package app.jalvedor.data;

import melnotro.lx.c;

import app.jalvedor.filters.FilterRepository.JalvedorFilters;

public interface JalvedorHistoryPager {
    c getResultFlow();

    Object loadFirstPage(JalvedorFilters jalvedorFilters, melnotro.kw.c continuation);

    Object loadNextPage(melnotro.kw.c continuation);

    Object updateHistoryItem(String itemId, melnotro.kw.c continuation);
}
