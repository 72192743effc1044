package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Vegas Carousel Item dto
 */
data class VegasCarouselItemRestDtoV4x6x0 (

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("pictureId")
    val pictureId: String? = null,

    @SerializedName("visible")
    val visible: String? = null,

    @SerializedName("visibilitySettings")
    val visibilitySettings: CarouselVisibilitySettings? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("bannerSize")
    val bannerSize: String? = null,

    @SerializedName("gameThumbnail")
    val gameThumbnail: Boolean? = null,

    @SerializedName("iconId")
    val iconId: String? = null,

    @SerializedName("automaticScroll")
    val automaticScroll: Boolean? = null,

    @SerializedName("bannerHyperlink")
    val bannerHyperlink: CarouselBannerTextTargetUrl? = null,

    @SerializedName("bannerButton")
    val bannerButton: CarouselBannerTextTargetUrl? = null,

    @SerializedName("hiddenProd")
    val hiddenProd: Boolean? = null

)
