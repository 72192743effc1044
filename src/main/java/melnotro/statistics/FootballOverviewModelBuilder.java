package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

/**
 * Setters of the football table row model (FootballSportOverviewHolderModel); each returns the
 * builder, so they chain.
 */
public interface FootballOverviewModelBuilder {
    FootballOverviewModelBuilder key(CharSequence charSequence);

    FootballOverviewModelBuilder setItem(OverviewLadderRow overviewLadderRow);
}
