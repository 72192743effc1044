/*
 * Declares the chained key and index calls plus a boolean selection call, which
 * GoalsRingHolderModel implements by returning itself.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex;

public interface OverUnderDuelModelBuilder {
    OverUnderDuelModelBuilder key(CharSequence charSequence);

    OverUnderDuelModelBuilder setIndex(OverUnderDuelIndex overUnderDuelIndex);

    OverUnderDuelModelBuilder setSelected(boolean z);
}
