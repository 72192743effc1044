/*
 * Shows a live biathlon race as four stage columns, each holding one translated label for that
 * shooting's result. The label array is loaded once in the constructor. bindBiathlon runs the base
 * class's updateMatch, then indexes that array with each shooting value. A null race dashes all
 * four columns instead.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveBiathlon;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class BiathlonScoreboard extends ScoreboardBase {
    
    public final Column stage1Column;
    public final Column stage2Column;
    public final Column stage3Column;
    public final Column stage4Column;
    /**
     * All translated variants of the position key, indexed by the shooting values the race model
     * returns.
     */
    public final String[] positionLabels;
    
    public BiathlonScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        
        View viewFindViewById = view.findViewById(R.id.column_stage1);
        this.stage1Column = (Column) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.column_stage2);
        this.stage2Column = (Column) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.column_stage3);
        this.stage3Column = (Column) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.column_stage4);
        this.stage4Column = (Column) viewFindViewById4;
        
        // Loaded once; later translation changes are not picked up by this instance.
        this.positionLabels = translationsRepository.getAllVariants("scoreboard.biathlon.position");
        this.stage1Column.setToolTipText(translationsRepository.get("scoreboard.biathlon.stage1"));
        this.stage2Column.setToolTipText(translationsRepository.get("scoreboard.biathlon.stage2"));
        this.stage3Column.setToolTipText(translationsRepository.get("scoreboard.biathlon.stage3"));
        this.stage4Column.setToolTipText(translationsRepository.get("scoreboard.biathlon.stage4"));
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        // A null race passes the cast and is handled in bindBiathlon's null branch.
        bindBiathlon((LiveBiathlon) liveMatch);
    }

    public void bindBiathlon(LiveBiathlon liveBiathlon) {
        super.updateMatch((LiveMatch) liveBiathlon);
        if (liveBiathlon != null) {
            ScoreboardBase.ScoreboardHelper scoreboardHelper = helper;
            // Each shooting value must be a valid index into positionLabels, or the lookup throws
            // ArrayIndexOutOfBoundsException. For example, getShooting1() returning 2 puts
            // positionLabels[2] on the first stage.
            scoreboardHelper.setSingleLabel(this.stage1Column, this.positionLabels[liveBiathlon.getShooting1()]);
            scoreboardHelper.setSingleLabel(this.stage2Column, this.positionLabels[liveBiathlon.getShooting2()]);
            scoreboardHelper.setSingleLabel(this.stage3Column, this.positionLabels[liveBiathlon.getShooting3()]);
            scoreboardHelper.setSingleLabel(this.stage4Column, this.positionLabels[liveBiathlon.getShooting4()]);
            return;
        }
        // Null race: each stage gets a single dash rather than the two-row dash other boards use.
        ScoreboardBase.ScoreboardHelper scoreboardHelper2 = helper;
        scoreboardHelper2.setSingleDash(this.stage1Column);
        scoreboardHelper2.setSingleDash(this.stage2Column);
        scoreboardHelper2.setSingleDash(this.stage3Column);
        scoreboardHelper2.setSingleDash(this.stage4Column);
    }
}
