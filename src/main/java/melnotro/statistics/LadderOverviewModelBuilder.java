/*
 * Chainable key and OverviewLadderRow setters, each returning the builder for further calls.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

public interface LadderOverviewModelBuilder {
    LadderOverviewModelBuilder key(CharSequence key);

    LadderOverviewModelBuilder item(OverviewLadderRow row);
}
