/*
 * Groups two chat URLs and a name, all nullable and null when not supplied.
 */
package fortuna.core.config.data

data class ChatConfiguration(
    val socketUrl: String? = null,
    val chatUrl: String? = null,
    val name: String? = null,
)
