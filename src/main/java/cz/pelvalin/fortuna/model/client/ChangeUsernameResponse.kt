package cz.pelvalin.fortuna.model.client

/**
 * Result of a username change. betsysId may be null even when the change succeeded.
 */
data class ChangeUsernameResponse(
    /**
     * TRUE if username has been successfully changed, FALSE otherwise.
     */
    val usernameChanged: Boolean,
    /**
     * Player betsys ID. (optional)
     */
    val betsysId: Int?
)
