/*
 * Single-method callback that receives one int position per call.
 */
package melnotro.callbacks3;

public interface IndexListener {
    void onPositionChanged(int position);
}
