/*
 * Scoreboard view contract: it gives its Android View, takes a title and a click function, and
 * reads and writes its placement.
 */
package app.scoreboard;

import android.view.View;

import fortuna.feature.live.ui.ScoreboardPlacement;

import kotlin.jvm.functions.Function1;

public interface ScoreboardView {

    View getView();

    void setTitle(String title);

    void setPlacement(ScoreboardPlacement placement);

    void setOnClick(Function1 onClick);

    ScoreboardPlacement getPlacement();
}
