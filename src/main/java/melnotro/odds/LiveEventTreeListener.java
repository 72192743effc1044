/*
 * Marker interface for live event tree odd handlers; it adds nothing to OddModelHandler.
 */
package melnotro.odds;

import melnotro.oddhandler.OddModelHandler;

public interface LiveEventTreeListener extends OddModelHandler {
}
