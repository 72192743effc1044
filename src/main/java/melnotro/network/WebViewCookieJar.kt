package melnotro.network

import android.webkit.CookieManager
import app.account.SessionStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The REST clients' cookies, kept in the WebView cookie store so that the app's web pages and its
 * API calls share one session; the API host's session cookies also go to the session store, which the
 * session transfer reads.
 */
class WebViewCookieJar(private val sessionStore: SessionStore) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val manager = CookieManager.getInstance()
        cookies.forEach { manager.setCookie(url.toString(), it.toString()) }
        sessionStore.storeCookies(url, cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        CookieManager.getInstance().getCookie(url.toString())
            ?.split(";")
            ?.mapNotNull { Cookie.parse(url, it.trim()) }
            .orEmpty()
}
