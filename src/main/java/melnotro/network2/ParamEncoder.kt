package melnotro.network2

import app.account.SessionStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Reads the session the app keeps for the API host: the session cookies of a url as one
 * "name=value; name=value" text.
 */
class ParamEncoder(private val sessionStore: SessionStore) {

    fun getCookies(url: String): String {
        val httpUrl = url.toHttpUrlOrNull() ?: return ""
        return (sessionStore.getSessionCookies(httpUrl) as Map<*, *>).entries.joinToString("; ") { "${it.key}=${it.value}" }
    }
}
