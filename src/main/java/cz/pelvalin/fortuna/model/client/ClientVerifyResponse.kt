package cz.pelvalin.fortuna.model.client

/**
 * Only verified is required; logged and betsysId may be null.
 */
data class ClientVerifyResponse(
    /**
     *  Client&#39;s session verification by betsys system. TRUE if session is valid, FALSE otherwise.
     */
    val verified: Boolean,

    /**
     * Client logged status - TRUE if client is logged, FALSE otherwise. (optional)
     */
    val logged: Boolean?,

    /**
     * Client&#39;s Betsys ID received from Betsys system. (optional)
     */
    val betsysId: Int?
)
