package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;

/**
 * Fluent setters for a form ladder row model: a text key and one FormLadderRow.
 */
public interface FormLadderRowBuilder {
  FormLadderRowBuilder setTitle(CharSequence key);

  FormLadderRowBuilder setRow(FormLadderRow row);
}
