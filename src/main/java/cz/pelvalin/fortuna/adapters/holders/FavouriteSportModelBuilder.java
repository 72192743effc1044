/*
 * Chainable builder contract for a favourite sport row: set its SportItem and a text id.
 */
package cz.pelvalin.fortuna.adapters.holders;

import cz.pelvalin.fortuna.model.prematch.response.SportItem;

public interface FavouriteSportModelBuilder {
    FavouriteSportModelBuilder setSport(SportItem sport);

    FavouriteSportModelBuilder id(CharSequence id);
}
