/*
 * Chainable builder contract for a header row: set its name and id.
 */
package cz.pelvalin.fortuna.adapters.holders;

public interface FixedHeaderItemHolderModelBuilder {
    FixedHeaderItemHolderModelBuilder setName(String name);

    FixedHeaderItemHolderModelBuilder id(CharSequence id);
}
