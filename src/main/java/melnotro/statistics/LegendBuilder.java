package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.RankFlag;

/**
 * Setters return the builder so calls chain; setId sets the model id.
 */
public interface LegendBuilder {
  LegendBuilder setId(CharSequence title);

  LegendBuilder setRankFlag(RankFlag item);
}
