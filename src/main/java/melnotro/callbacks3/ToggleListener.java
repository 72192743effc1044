/*
 * Callback taking a boolean state with an int index, or taking nothing.
 */
package melnotro.callbacks3;

public interface ToggleListener {
    void onStateChanged(boolean state, int index);
    void onCancel();
}
