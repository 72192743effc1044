/*
 * Single-method callback that receives a start int and an end int together.
 */
package melnotro.callbacks3;

public interface RangeListener {
    void onRangeChanged(int rangeStart, int rangeEnd);
}
