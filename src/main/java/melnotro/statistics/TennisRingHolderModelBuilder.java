package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches;

/**
 * Setters of the tennis ring model (TennisRingHolderModel); each returns the builder, so they chain.
 */
public interface TennisRingHolderModelBuilder {
    TennisRingHolderModelBuilder key(CharSequence charSequence);

    TennisRingHolderModelBuilder setMatches(TeamMatches matches);

    TennisRingHolderModelBuilder setAnimating(boolean animating);
}
