/*
 * Declares one no-argument callback, onChanged, with no return value.
 */
package app.navhost;

public interface StateListener {
    void onChanged();
}
