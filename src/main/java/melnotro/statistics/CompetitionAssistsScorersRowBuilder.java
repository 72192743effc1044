/*
 * Fluent setters for a competition scorer model: one row and a text key, each returning the
 * builder.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionAssistsPointsScorerRow;

public interface CompetitionAssistsScorersRowBuilder {
  CompetitionAssistsScorersRowBuilder setRow(CompetitionAssistsPointsScorerRow row);

  CompetitionAssistsScorersRowBuilder setTitle(CharSequence key);
}
