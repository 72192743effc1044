/*
 * Chainable setup calls for BaseballOverviewHolderModel: a text key used as its id and the
 * OverviewLadderRow it shows.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

/**
 * Builder class for model {@link BaseballOverviewHolderModel}
 */
public interface BaseballOverviewModelBuilder {
    BaseballOverviewModelBuilder key(CharSequence key);

    BaseballOverviewModelBuilder item(OverviewLadderRow row);
}
