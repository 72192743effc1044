/*
 * Gson-mapped hero banner record in which every field may be null. It converts field for field
 * into the home feature's HeroBanner model.
 */
package cz.pelvalin.fortuna.model

import com.google.gson.annotations.SerializedName

data class HeroBannerDto(
    @SerializedName("title") val title : String?,
    @SerializedName("text") val text : String?,
    @SerializedName("seoUrl") val seoUrl : String?,
    @SerializedName("label") val label : String?,
    @SerializedName("pictureId") val pictureId : String?,
    @SerializedName("picture2Id") val picture2Id : String?,
    @SerializedName("promotedEventId") val promotedEventId : String?,
    @SerializedName("promotedMarketId") val promotedMarketId: String?,
    @SerializedName("order") val order : Int?
)

/**
 * Copies each field by the same name with no defaults, so null values are passed on unchanged.
 */
fun HeroBannerDto.toHeroBanner() = fortuna.feature.home.model.HeroBanner(
    title = title,
    text = text,
    seoUrl = seoUrl,
    label = label,
    pictureId = pictureId,
    picture2Id = picture2Id,
    promotedEventId = promotedEventId,
    promotedMarketId = promotedMarketId,
    order = order,
)
