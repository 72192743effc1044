/*
 * Declares the chained key and TournamentRow calls. TennisTournamentItemDoubleHolderModel
 * implements both and returns itself.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentRow;

public interface TennisTournamentDoubleModelBuilder {
    TennisTournamentDoubleModelBuilder key(CharSequence charSequence);

    TennisTournamentDoubleModelBuilder setItem(TournamentRow tournamentRow);
}
