/*
 * Declares two chained builder calls, key and setItem, each taking an OverviewLadderRow or a key
 * and returning the builder.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

public interface OverviewLadderAltModelBuilder {
    OverviewLadderAltModelBuilder key(CharSequence charSequence);

    OverviewLadderAltModelBuilder setItem(OverviewLadderRow overviewLadderRow);
}
