/*
 * Fluent setters for an over/under model: a text key and one OverUnderRow.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow;

public interface OverUnderRowBuilder {
  OverUnderRowBuilder setTitle(CharSequence key);

  OverUnderRowBuilder row(OverUnderRow row);
}
