/*
 * Chained setters for a legend model: an id from text and a RankFlag.
 */
package melnotro.statistics;

import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag;

public interface LegendBuilder {
  LegendBuilder setId(CharSequence title);

  LegendBuilder setRankFlag(RankFlag item);
}
