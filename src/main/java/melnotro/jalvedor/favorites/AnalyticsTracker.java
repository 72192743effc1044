/*
 * Contract for a retry hook and three tracking calls: event, metric with an untyped Map, and
 * action.
 */
package melnotro.jalvedor.favorites;

import java.util.Map;

public interface AnalyticsTracker {
    void retry();

    void trackEvent(String name, String value);

    void trackMetric(int first, int second, double value, Map params);

    void trackAction(String name, String value, String label);
}
