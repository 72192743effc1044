/*
 * Shows a football match on the scoreboard. The base class fills the main column with team names
 * and game time, and this class fills score, half-time, corners, yellow cards, red cards and
 * substitutions for both teams. The constructor finds the six columns in the view and sets
 * localized tooltips, plus headers for the score and half-time columns. updateMatch casts the
 * match to LiveFootball and passes it to bindFootball, which writes either numbers or dashes.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveFootball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class FootballScoreboard extends ScoreboardBase {
    public final Column scoreColumn;
    public final Column halftimeColumn;
    public final Column cornersColumn;
    public final Column yellowCardsColumn;
    public final Column redCardsColumn;
    public final Column substitutionsColumn;

    public FootballScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        View findViewById = view.findViewById(R.id.column_score);
        this.scoreColumn = (Column) findViewById;
        View findViewById2 = view.findViewById(R.id.column_halftime);
        this.halftimeColumn = (Column) findViewById2;
        View findViewById3 = view.findViewById(R.id.column_corners);
        this.cornersColumn = (Column) findViewById3;
        View findViewById4 = view.findViewById(R.id.column_yellow_cards);
        this.yellowCardsColumn = (Column) findViewById4;
        View findViewById5 = view.findViewById(R.id.column_red_cards);
        this.redCardsColumn = (Column) findViewById5;
        View findViewById6 = view.findViewById(R.id.column_substitutions);
        this.substitutionsColumn = (Column) findViewById6;
        this.halftimeColumn.setToolTipText(translationsRepository.get("scoreboard.football.halftime"));
        this.halftimeColumn.setHeaderText(translationsRepository.get("scoreboard.football.halftime.header"));
        this.cornersColumn.setToolTipText(translationsRepository.get("scoreboard.football.corners"));
        this.yellowCardsColumn.setToolTipText(translationsRepository.get("scoreboard.football.yellowcards"));
        this.redCardsColumn.setToolTipText(translationsRepository.get("scoreboard.football.redcards"));
        this.substitutionsColumn.setToolTipText(translationsRepository.get("scoreboard.football.substitutions"));
        this.scoreColumn.setToolTipText(translationsRepository.get("scoreboard.football.score"));
        this.scoreColumn.setHeaderText(translationsRepository.get("scoreboard.football.score"));
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        // A match of another sport makes this cast throw ClassCastException; null never arrives
        // here through onMatchUpdated.
        bindFootball((LiveFootball) liveMatch);
    }

    public void bindFootball(LiveFootball liveFootball) {
        ScoreboardHelper scoreboardHelper;
        // The base call updates the main column, or clears its labels and header when the match is
        // null.
        super.updateMatch(liveFootball);
        if (liveFootball != null) {
            scoreboardHelper = ScoreboardBase.labels;
            // Goals and half-time goals always show numbers, so a goalless match reads "0" "0".
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveFootball.getTeam1Goals(), liveFootball.getTeam2Goals());
            scoreboardHelper.setIntRowLabels(this.halftimeColumn, liveFootball.getHalf1Team1Goals(), liveFootball.getHalf1Team2Goals());
            // The count columns go through setByteScores, which shows dashes while both teams are
            // at zero. Corners of 0 and 0 show "-" "-", while 3 and 0 show "3" "0".
            scoreboardHelper.setByteScores(this.cornersColumn, liveFootball.getTeam1Corners(), liveFootball.getTeam2Corners());
            scoreboardHelper.setByteScores(this.yellowCardsColumn, liveFootball.getTeam1YellowCards(), liveFootball.getTeam2YellowCards());
            scoreboardHelper.setByteScores(this.redCardsColumn, liveFootball.getTeam1RedCards(), liveFootball.getTeam2RedCards());
            scoreboardHelper.setByteScores(this.substitutionsColumn, liveFootball.getTeam1Substitutions(), liveFootball.getTeam2Substitutions());
            // Returning here keeps the dash fallback below for the null case only.
            return;
        }
        // Without a match, every statistic column falls back to dashes.
        ScoreboardHelper scoreboardHelper2 = ScoreboardBase.labels;
        scoreboardHelper2.setDashLabels(this.scoreColumn);
        scoreboardHelper2.setDashLabels(this.halftimeColumn);
        scoreboardHelper2.setDashLabels(this.cornersColumn);
        scoreboardHelper2.setDashLabels(this.yellowCardsColumn);
        scoreboardHelper2.setDashLabels(this.redCardsColumn);
        scoreboardHelper2.setDashLabels(this.substitutionsColumn);
    }
}
