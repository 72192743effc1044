/*
 * Chained setters for the tennis ladder header: a text id and a Gender.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;

public interface TennisLadderHeaderBuilder {
  TennisLadderHeaderBuilder setId(CharSequence title);

  TennisLadderHeaderBuilder setGender(Gender gender);
}
