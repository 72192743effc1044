/*
 * Shows a live MMA fight as fighter names and win-loss records, with the round count in the scores
 * header. updateMatch casts to LiveMma, and updateMma lets the base class update first. It then
 * fills both columns from the match, or for a null match passes the main, names and scores columns
 * to setSingleDash.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveMma;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class MmaScoreboard extends ScoreboardBase {

    /**
     * Kept as a field because the round word for the scores header is looked up on every update,
     * not once in the constructor.
     */
    public final TranslationsRepository translations;

    public final Column namesColumn;
    public final Column scoresColumn;

    public MmaScoreboard(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");
        this.translations = translations;

        View columnView = root.findViewById(R.id.column_names);
        namesColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_scores);
        scoresColumn = (Column) columnView;
    }

    @Override
    public void updateMatch(LiveMatch match) {
        updateMma((LiveMma) match);
    }

    public void updateMma(LiveMma m) {
        super.updateMatch(m);

        if (m != null) {
            // When getI18N returns null for the site, both names become null and are passed on as
            // they are.
            LiveMatch.I18N team1I18N = m.getI18N(getSite());
            String team1Name = team1I18N != null ? team1I18N.getTeam1Name() : null;
            LiveMatch.I18N team2I18N = m.getI18N(getSite());
            String team2Name = team2I18N != null ? team2I18N.getTeam2Name() : null;
            labels.setStringRowLabels(namesColumn, team1Name, team2Name);
            // Each row formats live_detail_mma_scores with that fighter's wins, then losses.
            labels.setStringRowLabels(
                    scoresColumn,
                    scoresColumn.getContext().getString(R.string.live_detail_mma_scores, m.getFighter1Wins(), m.getFighter1Losses()),
                    scoresColumn.getContext().getString(R.string.live_detail_mma_scores, m.getFighter2Wins(), m.getFighter2Losses())
            );
            // The header formats live_detail_mma_rounds with the actual round, the translated
            // round word and the total rounds, in that order.
            scoresColumn.setHeaderText(scoresColumn.getContext().getString(R.string.live_detail_mma_rounds, m.getActualRound(), translations.get("live.mmarounds"), m.getRounds()));
        } else {
            labels.setSingleDash(getMainColumn());
            labels.setSingleDash(namesColumn);
            labels.setSingleDash(scoresColumn);
        }
    }
}
