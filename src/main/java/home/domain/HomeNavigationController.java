/*
 * Callbacks through which home code asks for deeplinks, pages, searches, sections, web views and
 * bundled navigation, as well as retries, messages and tracking, without knowing how each is
 * carried out.
 */
package home.domain;

import android.os.Bundle;

import java.util.Map;

public interface HomeNavigationController {
    /**
     * RegistrationDeeplinkHandler passes the configured registration address first and the
     * incoming deeplink second.
     */
    public void openDeeplink(String str, String str2);

    public void openPage(String url);

    public void openPosition(String str, String str2, int i, String str3);

    public void openSearch(String str);

    public void openSection(String str);

    public void openWebView(String str, String str2, String str3);

    public void openWithArguments(String url, Bundle bundle);

    public void retry();

    public void showMessage(int i, String str);

    public void trackEvent(String str, String str2);

    public void trackMetric(int tipId, int info, double value, Map marketInfo);

    public void trackWithdrawal(int tipId, int info, double value, Map marketInfo);
}
