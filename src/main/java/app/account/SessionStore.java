package app.account;

import melnotro.ux.t;

import java.util.List;
import java.util.Map;

/**
 * Keeps session state: cookies per url, a temporary token and a session start time.
 */
public interface SessionStore {
    void clear();

    Long getSessionStart();

    Map getSessionCookies(t url);

    String getTempToken();

    void setSessionStart(Long sessionStart);

    void storeCookies(t url, List cookies);
}
