package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;

/**
 * Setters of the baseball form row model (BaseballOverviewFormHolderModel); each returns the
 * builder, so they chain.
 */
public interface BaseballOverviewFormHolderModelBuilder {
    BaseballOverviewFormHolderModelBuilder key(CharSequence charSequence);

    BaseballOverviewFormHolderModelBuilder setRow(FormLadderRow row);
}
