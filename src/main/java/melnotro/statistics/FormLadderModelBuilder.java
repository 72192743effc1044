package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;

/**
 * Setters return the builder, so key and setItem can be chained.
 */
public interface FormLadderModelBuilder {
    FormLadderModelBuilder key(CharSequence charSequence);

    FormLadderModelBuilder setItem(FormLadderRow formLadderRow);
}
