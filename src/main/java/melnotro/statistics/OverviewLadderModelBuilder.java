/*
 * Declares chained key and OverviewLadderRow calls. BaseballOverviewTieHolderModel implements both
 * by returning itself.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

public interface OverviewLadderModelBuilder {
    OverviewLadderModelBuilder key(CharSequence charSequence);

    OverviewLadderModelBuilder setItem(OverviewLadderRow overviewLadderRow);
}
