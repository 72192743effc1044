package cz.pelvalin.fortuna.model.client

/**
 * loggedout defaults to false, so a missing flag reads as not logged out.
 */
data class ClientLogoutResponse(
    /**
     * TRUE if client is logged out successfully
     */
    val loggedout: Boolean = false
)
