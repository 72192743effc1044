/*
 * Groups sixteen nullable strings into one immutable value with generated equality, copying and
 * destructuring.
 */
package fortuna.core.config.data

/**
 * No parameter has a default, so each constructor call must supply all sixteen values, with null
 * where a value is absent.
 */
data class TutorialConfiguration(
    val welcomeV2: String?,
    val swipeV2: String?,
    val menuV2: String?,
    val searchV2: String?,
    val notificationV2: String?,
    val quickbetV2: String?,
    val lockV2: String?,
    val fullscreenV2: String?,
    val filterV2: String?,
    val homepage: String?,
    val layout: String?,
    val jalvedor: String?,
    val navigation: String?,
    val liveMatches: String?,
    val topCompetitions: String?,
    val darkMode: String?,
)
