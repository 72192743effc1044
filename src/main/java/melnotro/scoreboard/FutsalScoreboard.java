/*
 * Shows a futsal match. The base class fills the main column with team names and game time, and
 * this class adds goals, yellow cards and two-minute penalties for both teams. The constructor
 * finds the three columns and sets their localized tooltips, with a header only on the score
 * column. updateMatch casts to LiveFutsal and calls bindFutsal, which writes the numbers or, when
 * there is no match, dashes.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveFutsal;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class FutsalScoreboard extends ScoreboardBase {
    public final Column scoreColumn;
    public final Column yellowCardsColumn;
    public final Column twoMinColumn;

    public FutsalScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        View findViewById = view.findViewById(R.id.column_score);
        this.scoreColumn = (Column) findViewById;
        View findViewById2 = view.findViewById(R.id.column_yellow_cards);
        this.yellowCardsColumn = (Column) findViewById2;
        View findViewById3 = view.findViewById(R.id.column_2min);
        this.twoMinColumn = (Column) findViewById3;
        Column column = this.scoreColumn;
        column.setToolTipText(translationsRepository.get("scoreboard.futsal.score"));
        column.setHeaderText(translationsRepository.get("scoreboard.futsal.score"));
        this.yellowCardsColumn.setToolTipText(translationsRepository.get("scoreboard.futsal.yellowcards"));
        this.twoMinColumn.setToolTipText(translationsRepository.get("scoreboard.futsal.2min"));
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        // Any other match type makes this cast throw ClassCastException.
        bindFutsal((LiveFutsal) liveMatch);
    }

    public void bindFutsal(LiveFutsal liveFutsal) {
        ScoreboardHelper scoreboardHelper;
        super.updateMatch(liveFutsal);
        if (liveFutsal != null) {
            scoreboardHelper = ScoreboardBase.labels;
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveFutsal.getTeam1Goals(), liveFutsal.getTeam2Goals());
            // Unlike the football and handball boards, yellow cards and penalties use
            // setIntRowLabels, so zero counts show as "0" rather than dashes.
            scoreboardHelper.setIntRowLabels(this.yellowCardsColumn, liveFutsal.getTeam1YellowCards(), liveFutsal.getTeam2YellowCards());
            scoreboardHelper.setIntRowLabels(this.twoMinColumn, liveFutsal.getTeam1Penalty(), liveFutsal.getTeam2Penalty());
            return;
        }
        // Reached only on a direct null call, since onMatchUpdated skips null matches; the base
        // call above has already cleared the main column.
        ScoreboardHelper scoreboardHelper2 = ScoreboardBase.labels;
        scoreboardHelper2.setDashLabels(this.scoreColumn);
        scoreboardHelper2.setDashLabels(this.yellowCardsColumn);
        scoreboardHelper2.setDashLabels(this.twoMinColumn);
    }
}
