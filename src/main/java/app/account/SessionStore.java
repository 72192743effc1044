/*
 * Contract for keeping session cookies, a temporary token and a session start time between
 * requests.
 */
package app.account;

import okhttp3.HttpUrl;

import java.util.List;
import java.util.Map;

public interface SessionStore {
    void clear();

    Long getSessionStart();

    Map getSessionCookies(HttpUrl url);

    String getTempToken();

    void setSessionStart(Long sessionStart);

    void storeCookies(HttpUrl url, List cookies);
}
