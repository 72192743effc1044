package fortuna.core.config.data

/**
 * Configuration for the KYC banner.
 *
 * Attributes:
 *  - [imageId] Image ID of the default banner image
 *  - [deeplink] Destination on click
 *  - [rules] Conditions for displaying the banner
 *  - [newImageId] Optional replacement image ID.
 *  - [firstRowTranslationKey] Optional translation key for the first row.
 *  - [secondRowTranslationKey] Optional translation key for the second row.
 */
data class KycBannerConfig(
  val imageId: String,
  val deeplink: String,
  val rules: List<KycBannerRule>,
  val newImageId: String? = null,
  val firstRowTranslationKey: String? = null,
  val secondRowTranslationKey: String? = null,
)
