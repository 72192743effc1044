/*
 * Chainable builder contract for a league row: set its CompetitionEntity and a text id, each call
 * returning the builder.
 */
package cz.pelvalin.fortuna.adapters.holders;

import cz.pelvalin.fortuna.model.prematch.CompetitionEntity;

public interface CompetitionModelWithHolderBuilder {
    CompetitionModelWithHolderBuilder setCompetition(CompetitionEntity competition);

    CompetitionModelWithHolderBuilder id(CharSequence id);
}
