/*
 * Host that exposes a ViewGroup container and accepts the scoreboard callbacks.
 */
package app.scoreboard;

import android.view.ViewGroup;

public interface ScoreboardHost {

    ViewGroup getContainer();

    void setCallbacks(ScoreboardCallbacks scoreboardCallbacks);
}
