package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;

/**
 * Fluent setters for a form ladder model: a text key and one FormLadderRow.
 */
public interface FormLadderBuilder {
  FormLadderBuilder setTitle(CharSequence key);

  FormLadderBuilder setRow(FormLadderRow row);
}
