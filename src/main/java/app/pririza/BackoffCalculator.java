/*
 * Computes an exponential retry delay: the base delay doubles once for each attempt number.
 */
package app.pririza;

public class BackoffCalculator implements DelayCalculator {
    @Override
    public long computeDelay(long baseDelay, int attempt) {
        // For example, base 1000 and attempt 3 give 1000 * 8 = 8000; any fraction is truncated
        // toward zero by the cast.
        return (long) (baseDelay * Math.pow(2.0, attempt));
    }
}
