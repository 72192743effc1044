/*
 * Supplies the history filter configuration through one synchronous load call.
 */
package app.jalvedor.history;

import fortuna.core.jalvedorHistory.model.JalvedorHistoryFilterConf;

public interface FilterConfigSource {
    JalvedorHistoryFilterConf load();
}
