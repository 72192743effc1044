package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;

/**
 * Fluent setters for a form tie row model: a text key and one FormLadderRow.
 */
public interface FormTieRowBuilder {
  FormTieRowBuilder setTitle(CharSequence key);

  FormTieRowBuilder setRow(FormLadderRow row);
}
