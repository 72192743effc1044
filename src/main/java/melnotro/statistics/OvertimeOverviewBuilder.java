/*
 * Chained setters for the overtime overview model: a text id and an OverviewLadderRow.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

public interface OvertimeOverviewBuilder {
  OvertimeOverviewBuilder setId(CharSequence title);

  OvertimeOverviewBuilder setLadderRow(OverviewLadderRow item);
}
