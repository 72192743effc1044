/*
 * Chainable builder contract for a favourite row: set its FavouriteItem and a text id.
 */
package cz.pelvalin.fortuna.adapters.holders;

import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem;

public interface FavouriteModelBuilder {
    FavouriteModelBuilder setFavourite(FavouriteItem favourite);

    FavouriteModelBuilder id(CharSequence id);
}
