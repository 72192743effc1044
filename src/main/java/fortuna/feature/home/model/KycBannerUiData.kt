/*
 * Holds a display-ready KYC banner with no nullable fields, adding an image URL and plain title
 * and subtitle strings.
 */
package fortuna.feature.home.model

data class KycBannerUiData(
    val imageId: String,
    val imageUrl: String,
    val deeplink: String,
    val title: String,
    val subtitle: String
)
