/*
 * Contract turning an initial value and an attempt count into a delay.
 */
package app.pririza;

public interface DelayCalculator {
    long computeDelay(long initialValue, int tries);
}
