package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo;

/**
 * Setters of the statistics match row model (StatisticsMatchHolderModel); each returns the builder,
 * so they chain.
 */
public interface StatisticsMatchHolderModelBuilder {
    StatisticsMatchHolderModelBuilder key(CharSequence charSequence);

    StatisticsMatchHolderModelBuilder setItem(MatchInfo matchInfo);
}
