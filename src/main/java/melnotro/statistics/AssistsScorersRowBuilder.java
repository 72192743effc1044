/*
 * Fluent setters for a scorer row model, each returning the builder so calls chain.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.AssistsPointsScorerRow;

public interface AssistsScorersRowBuilder {
  AssistsScorersRowBuilder row(AssistsPointsScorerRow row);

  AssistsScorersRowBuilder setTitle(CharSequence key);
}
