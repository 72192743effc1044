/*
 * Marker interface for prematch odd handlers; it adds nothing to OddModelHandler.
 */
package melnotro.odds;

import melnotro.oddhandler.OddModelHandler;

public interface PrematchMarketListener extends OddModelHandler {
}
