/*
 * Chainable setters for the mutual points model: a text key, the home and away names, and a list
 * of values for each side.
 */
package melnotro.statistics;

import java.util.List;

/**
 * Builder class for model {@link MutualPointsHolderModel}
 */
public interface MutualPointsModelBuilder {
    MutualPointsModelBuilder key(CharSequence key);

    MutualPointsModelBuilder setHomeName(String name);

    MutualPointsModelBuilder setAwayName(String name);

    MutualPointsModelBuilder setValuesHome(List values);

    MutualPointsModelBuilder setValuesAway(List values);
}
