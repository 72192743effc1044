package fortuna.core.user.model

/**
 * A message of the in-app notification socket: what changed for the logged-in user.
 */
data class InAppNotification(
    val type: Type? = null,
) {
    enum class Type {
        LOGOUT,
        BALANCE,
    }
}
