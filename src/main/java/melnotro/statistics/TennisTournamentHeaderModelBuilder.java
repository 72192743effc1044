/*
 * Chainable setters for the tennis tournament header model: a surface type, a gender and a text
 * key, each returning the builder so calls can follow one another.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType;

/**
 * Builder class for model {@link TennisTournamentHeaderHolderModel}
 */
public interface TennisTournamentHeaderModelBuilder {
    TennisTournamentHeaderModelBuilder surfaceType(SurfaceType surfaceType);

    TennisTournamentHeaderModelBuilder key(CharSequence key);

    TennisTournamentHeaderModelBuilder gender(Gender gender);
}
