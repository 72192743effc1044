package app.jalvedor.data;

import kotlinx.coroutines.flow.Flow;

import app.jalvedor.filters.FilterRepository.JalvedorFilters;

/**
 * Only loadFirstPage takes filters; loadNextPage and updateHistoryItem take none.
 */
public interface JalvedorHistoryPager {
    c getResultFlow();

    Object loadFirstPage(JalvedorFilters jalvedorFilters, kotlin.coroutines.Continuation continuation);

    Object loadNextPage(kotlin.coroutines.Continuation continuation);

    Object updateHistoryItem(String itemId, kotlin.coroutines.Continuation continuation);
}
