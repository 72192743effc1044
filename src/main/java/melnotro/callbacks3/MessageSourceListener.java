/*
 * Two-method callback: one method takes a WebMessageSource, the other a boolean loading flag.
 */
package melnotro.callbacks3;

import cz.pelvalin.fortuna.model.WebMessageSource;

public interface MessageSourceListener {
    void showWebMessage(WebMessageSource source);
    void showInfoBanner(boolean isLoading);
}
