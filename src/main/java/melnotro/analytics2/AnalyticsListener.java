/*
 * Single-method callback that accepts one AnalyticsEvent per call.
 */
package melnotro.analytics2;

public interface AnalyticsListener {
    void onEvent(AnalyticsEvent event);
}
