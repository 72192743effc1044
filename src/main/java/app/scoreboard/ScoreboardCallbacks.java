/*
 * Callbacks for closing a scoreboard and for submitting four string inputs.
 */
package app.scoreboard;

public interface ScoreboardCallbacks {

    void onClose();

    void onSubmit(String tagCode, String timeInput, String events, String labelCode);
}
