/*
 * Supplies the feature configuration through a single synchronous load call.
 */
package fortuna.feature.evlaFen.data;

import fortuna.feature.evlaFen.model.EvlaFenConfiguration;

public interface EvlaFenConfigurationRepository {
    EvlaFenConfiguration load();
}
