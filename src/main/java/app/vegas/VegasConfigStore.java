/*
 * Synchronous source of the current VegasConfiguration.
 */
package app.vegas;

import fortuna.core.config.data.VegasConfiguration;

public interface VegasConfigStore {

    VegasConfiguration load();
}
