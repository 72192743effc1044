/*
 * Five optional strings, each defaulting to null so callers may omit any.
 */
package fortuna.core.config.data

data class VegasConfiguration(
    val apk: String? = null,
    val packageName: String? = null,
    val playStorePackageName: String? = null,
    val icon: String? = null,
    val previewImage: String? = null,
)
