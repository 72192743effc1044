/*
 * Two no-argument hooks, onCancel and retry, that implementers must both supply.
 */
package melnotro.callbacks;

public interface PanelCallback {
    void onCancel();

    void retry();
}
