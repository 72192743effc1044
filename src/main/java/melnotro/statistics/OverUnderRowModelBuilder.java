/*
 * Declares the chained key and over/under row calls for a model builder. SportGoalsHolderModel
 * implements it.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow;

public interface OverUnderRowModelBuilder {
    OverUnderRowModelBuilder key(CharSequence charSequence);

    OverUnderRowModelBuilder setItem(OverUnderRow overUnderRow);
}
