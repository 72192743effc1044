package cz.pelvalin.fortuna.model.homepage

import com.google.gson.annotations.SerializedName

/**
 * Model for carousel items
 */
data class CarouselItemDto(
    @SerializedName("order") val id: Int? = null,
    val title: String? = null,
    val pictureId: String? = null,
    @SerializedName("seoUrl") val url: String? = null
)
