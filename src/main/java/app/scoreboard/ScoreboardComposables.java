/*
 * Contract for two Compose scoreboard pieces: a header bound to a ScoreboardHost, and a content
 * area with change and click callbacks. Each takes the Composer and changed parameters of the
 * Compose calling convention.
 */
package app.scoreboard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ScoreboardComposables {

    void Header(Modifier modifier, String label, ScoreboardHost scoreboardHost, Composer composer, int changed);

    void Content(Modifier modifier, String label, Function1 onValueChange, Function1 onClick, Function2 content, Composer composer, int changed);
}
