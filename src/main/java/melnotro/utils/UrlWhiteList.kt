package melnotro.utils

import android.net.Uri

/**
 * Matches URLs against the configuration's white list of hosts: an entry allows its host and the
 * hosts below it ("example.com" allows "www.example.com"); a leading "*." is the same.
 */
object UrlWhiteList {
    fun matches(whiteList: List<String>, uri: Uri): Boolean {
        val host = uri.host?.lowercase() ?: return false
        return whiteList.any { entry ->
            val allowed = entry.trim().lowercase().removePrefix("*.")
            allowed.isNotEmpty() && (host == allowed || host.endsWith(".$allowed"))
        }
    }
}
