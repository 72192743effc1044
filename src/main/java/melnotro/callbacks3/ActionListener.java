/*
 * Single-method callback with no arguments and no return value.
 */
package melnotro.callbacks3;

public interface ActionListener {
    void onConfirm();
}
