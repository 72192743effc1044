package cz.pelvalin.fortuna.model.bootstrap

import cz.pelvalin.fortuna.model.VersionInfo

/**
 * Outcome of the start-up bootstrap (BootstrapRepository.start), handled by LauncherActivity.
 */
sealed class BootstrapResult {

    object Loading : BootstrapResult()

    object Ok : BootstrapResult()

    /** The country found by the geo check is not served, or is self-restricted for this site. */
    data class AccessRestricted(val geoPosition: String?, val selfRestricted: Boolean) : BootstrapResult()

    /** The server reports a newer app version. */
    data class VersionCheckRequired(val versionInfo: VersionInfo) : BootstrapResult()

    sealed class Error : BootstrapResult() {
        object ServerConnection : Error()
        object SqlLite : Error()
        object Configuration : Error()
        object AgeRestricted : Error()
        object NoInternet : Error()
    }
}
