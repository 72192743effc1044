/*
 * Holds an on/off flag plus token, authorization and base URL strings for one service.
 */
package fortuna.core.config.data

data class BloomreachConfig(
    val useBloomreach: Boolean,
    val token: String,
    val authorization: String,
    val baseUrl: String
)
