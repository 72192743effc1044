/*
 * Shows a handball match. The base class fills the main column, and this class adds total goals,
 * first-half goals, two-minute suspensions and seven-metre throws for each team. The constructor
 * finds the four columns and sets localized tooltips. It gives the score column its full label as
 * the header and the half-time column only the first letter of its label. bindHandball, reached
 * through updateMatch, writes numbers or dashes.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveHandball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class HandballScoreboard extends ScoreboardBase {
    public final Column scoreColumn;
    public final Column halftimeColumn;
    public final Column twoMinColumn;
    public final Column sevenMeterColumn;

    public HandballScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        View findViewById = view.findViewById(R.id.column_score);
        this.scoreColumn = (Column) findViewById;
        View findViewById2 = view.findViewById(R.id.column_halftime);
        this.halftimeColumn = (Column) findViewById2;
        View findViewById3 = view.findViewById(R.id.column_v2m);
        this.twoMinColumn = (Column) findViewById3;
        View findViewById4 = view.findViewById(R.id.column_7m);
        this.sevenMeterColumn = (Column) findViewById4;
        Column column = this.scoreColumn;
        column.setToolTipText(translationsRepository.get("scoreboard.handball.score"));
        column.setHeaderText(translationsRepository.get("scoreboard.handball.score"));
        String str = translationsRepository.get("scoreboard.handball.halfscore");
        Column column2 = this.halftimeColumn;
        column2.setToolTipText(str);
        // The header shows only the first letter of the half-time label
        if (str.length() > 0) {
            String substring = str.substring(0, 1);
            column2.setHeaderText(substring);
        }
        this.twoMinColumn.setToolTipText(translationsRepository.get("scoreboard.handball.2min"));
        this.sevenMeterColumn.setToolTipText(translationsRepository.get("scoreboard.handball.7m"));
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        // A match of another sport makes this cast throw ClassCastException.
        bindHandball((LiveHandball) liveMatch);
    }

    public void bindHandball(LiveHandball liveHandball) {
        ScoreboardHelper scoreboardHelper;
        super.updateMatch(liveHandball);
        if (liveHandball != null) {
            scoreboardHelper = ScoreboardBase.labels;
            // Goals always show numbers, so 0-0 reads "0" "0".
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveHandball.getTeam1Goals(), liveHandball.getTeam2Goals());
            scoreboardHelper.setIntRowLabels(this.halftimeColumn, liveHandball.getHalf1Team1Goals(), liveHandball.getHalf1Team2Goals());
            // The disq and seven-metre counts show dashes while both are zero. For example, 0 and
            // 0 give "-" "-", and 2 and 1 give "2" "1".
            scoreboardHelper.setByteScores(this.twoMinColumn, liveHandball.getTeam1Disq(), liveHandball.getTeam2Disq());
            scoreboardHelper.setByteScores(this.sevenMeterColumn, liveHandball.getTeam1Throws7M(), liveHandball.getTeam2Throws7M());
            return;
        }
        // A direct null call dashes all four columns, and the base call above has already cleared
        // the main column.
        ScoreboardHelper scoreboardHelper2 = ScoreboardBase.labels;
        scoreboardHelper2.setDashLabels(this.scoreColumn);
        scoreboardHelper2.setDashLabels(this.halftimeColumn);
        scoreboardHelper2.setDashLabels(this.twoMinColumn);
        scoreboardHelper2.setDashLabels(this.sevenMeterColumn);
    }
}
