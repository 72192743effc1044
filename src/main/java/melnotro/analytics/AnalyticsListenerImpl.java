package melnotro.analytics;

import com.exponea.sdk.Exponea;
import melnotro.analytics2.AnalyticsEvent;
import melnotro.analytics2.AnalyticsListener;

/**
 * Hands the app's analytic events to Bloomreach (Exponea): a user is identified by his customer ids,
 * the nameless empty event (sent when the user leaves) makes the following events anonymous, and every
 * other event is tracked under its name with its properties.
 */
public class AnalyticsListenerImpl implements AnalyticsListener {
    @Override
    public void onEvent(AnalyticsEvent event) {
        if (event instanceof AnalyticsEvent.IdentifyUser) {
            Exponea.INSTANCE.identifyCustomer(event.getCustomerIds(), event.getProperties());
        } else if (event.getEventName().isEmpty()) {
            Exponea.INSTANCE.anonymize();
        } else {
            Exponea.INSTANCE.trackEvent(event.getProperties(), null, event.getEventName());
        }
    }
}
