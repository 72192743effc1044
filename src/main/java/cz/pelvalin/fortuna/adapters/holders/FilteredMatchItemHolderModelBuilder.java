/*
 * Chainable builder contract for a match row: set the match, the refresh counter and the
 * competition info Map, then a text id. Each call returns the builder.
 */
package cz.pelvalin.fortuna.adapters.holders;

import fortuna.feature.prematch.model.matches.MatchItem;

import java.util.Map;

public interface FilteredMatchItemHolderModelBuilder {
    FilteredMatchItemHolderModelBuilder setMatch(MatchItem match);

    FilteredMatchItemHolderModelBuilder setForceRefreshCounter(int position);

    FilteredMatchItemHolderModelBuilder setCompetitionInfo(Map competitionInfo);

    FilteredMatchItemHolderModelBuilder id(CharSequence id);
}
