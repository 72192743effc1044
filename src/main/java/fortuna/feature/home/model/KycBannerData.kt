/*
 * Holds the input for a KYC banner: the image id and deeplink are required, while both row
 * translation keys default to null.
 */
package fortuna.feature.home.model

data class KycBannerData(
    val imageId: String,
    val deeplink: String,
    val firstRowTranslationKey: String? = null,
    val secondRowTranslationKey: String? = null
)
