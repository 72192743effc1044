/*
 * Chainable builder contract for a library row: set its OsLibrary and a text id.
 */
package cz.pelvalin.fortuna.adapters.holders;

import cz.pelvalin.fortuna.model.OsLibrary;

public interface OsLibraryHolderModelBuilder {
    OsLibraryHolderModelBuilder setOsLibrary(OsLibrary osLibrary);

    OsLibraryHolderModelBuilder id(CharSequence id);
}
