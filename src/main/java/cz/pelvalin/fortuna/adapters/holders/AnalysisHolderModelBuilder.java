/*
 * Chainable builder contract for an analysis row: set its AnalysisItem and a text id.
 */
package cz.pelvalin.fortuna.adapters.holders;

import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem;

public interface AnalysisHolderModelBuilder {
    AnalysisHolderModelBuilder setItem(AnalysisItem analysis);

    AnalysisHolderModelBuilder id(CharSequence id);
}
