/*
 * Chained setters for a tennis ladder row model: the row, a highlight flag and a text id, each
 * returning the builder.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadderRow;

public interface TennisLadderItemBuilder {
  TennisLadderItemBuilder setLadderRow(TennisLadderRow ladderRow);

  TennisLadderItemBuilder setHighlighted(boolean highlighted);

  TennisLadderItemBuilder setId(CharSequence title);
}
