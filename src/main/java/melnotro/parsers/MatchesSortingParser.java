/*
 * Sorts prematch match data in place. For each Matches entry, its competitions are ordered by the
 * shared competition comparator, and then the matches inside each competition by the match
 * comparator. The same list object is returned, now sorted.
 */
package melnotro.parsers;

import cz.pelvalin.fortuna.model.prematch.response.Matches;

import fortuna.feature.prematch.model.matches.CompMatchesItem;

import melnotro.callback.SimpleThreadedCallback;
import app.core.MatchComparators;

import java.util.Collections;
import java.util.List;

public abstract class MatchesSortingParser extends SimpleThreadedCallback {
    @Override
    public Object processResponse(Object response) {
        return sortCompetitions((List<? extends Matches>) response);
    }

    public List<? extends Matches> sortCompetitions(List<? extends Matches> response) {
        for (final Matches matches : response) {
            final List<CompMatchesItem> competitions = matches.getCompetitions();
            // Entries without competitions are skipped. Each competition's matches list must be
            // non-null, since it is sorted without a check.
            if (competitions != null) {
                Collections.sort(competitions, MatchComparators.INSTANCE.getCompMatchesComparator());
                for (final CompMatchesItem comp : competitions) {
                    Collections.sort(comp.getMatches(), MatchComparators.INSTANCE.getMatchComparator());
                }
            }
        }

        return response;
    }
}
