/*
 * Chained setters for the tie overview model: a text id and an OverviewLadderRow.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

public interface TieOverviewBuilder {
  TieOverviewBuilder setId(CharSequence title);

  TieOverviewBuilder setLadderRow(OverviewLadderRow item);
}
