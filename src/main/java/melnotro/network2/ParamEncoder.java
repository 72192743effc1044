package melnotro.network2;

import android.util.Base64;

import app.account.SessionStore;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Turns the session kept for an API url into text: the cookie header of that url, and the same
 * cookies encoded as one url-safe parameter that a web page can take the session over with.
 */
public final class ParamEncoder {
    private final SessionStore sessionStore;

    public ParamEncoder(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    /**
     * The session cookies stored for url as "name=value; name=value"; empty when there are none
     * or the url does not parse.
     */
    public String getCookies(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return "";
        }
        StringBuilder cookies = new StringBuilder();
        for (Object entry : sessionStore.getSessionCookies(httpUrl).entrySet()) {
            Map.Entry<?, ?> cookie = (Map.Entry<?, ?>) entry;
            if (cookie.getValue() == null) {
                continue;
            }
            if (cookies.length() > 0) {
                cookies.append("; ");
            }
            cookies.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return cookies.toString();
    }

    /**
     * The session cookies of url, Base64 url-safe without padding; null without a session.
     */
    public String encode(String url) {
        String cookies = getCookies(url);
        if (cookies.isEmpty()) {
            return null;
        }
        return Base64.encodeToString(cookies.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
