/*
 * Declares the history actions a caller can trigger: applying a filter, resetting, retrying and
 * selecting an item.
 */
package app.jalvedor.history;

import fortuna.core.jalvedorHistory.model.FilterType;

public interface JalvedorHistoryActions {
    void applyFilter(FilterType filterType);

    void reset();

    void retry();

    void selectItem(String itemId, String itemName);
}
