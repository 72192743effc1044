/*
 * Callback with six methods carrying a ConsentStatus, a message, an enabled flag, a URL, a title,
 * or nothing for dismissal.
 */
package melnotro.callbacks3;

import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus;

public interface ConsentListener {
    void onConsentChanged(ConsentStatus newConsent);
    void onMessageReceived(String message);
    void onDismissed();
    void onEnabledChanged(boolean enabled);
    void onUrlOpened(String url);
    void onTitleChanged(String title);
}
