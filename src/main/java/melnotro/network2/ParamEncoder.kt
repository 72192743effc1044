package melnotro.network2

import android.util.Base64
import app.account.SessionStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Reads the session the app keeps for the API host: the session cookies of a url as one
 * "name=value; name=value" text, and the same text as one url-safe parameter that a web page
 * takes the session over with.
 */
class ParamEncoder(private val sessionStore: SessionStore) {

    fun getCookies(url: String): String {
        val httpUrl = url.toHttpUrlOrNull() ?: return ""
        return (sessionStore.getSessionCookies(httpUrl) as Map<*, *>).entries.joinToString("; ") { "${it.key}=${it.value}" }
    }

    /**
     * The session cookies of url, Base64 url-safe without padding; null without a session.
     */
    fun encode(url: String): String? = getCookies(url).takeIf { it.isNotEmpty() }?.let {
        Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
