package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionScorerRow;

/**
 * Setters of the football scorers row model (FootballScorersHolderModel); each returns the builder,
 * so they chain.
 */
public interface FootballScorersHolderModelBuilder {
    FootballScorersHolderModelBuilder key(CharSequence charSequence);

    FootballScorersHolderModelBuilder setScorerRow(CompetitionScorerRow row);
}
