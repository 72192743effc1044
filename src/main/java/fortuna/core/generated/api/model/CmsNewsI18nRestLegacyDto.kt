/*
 * Gson model of one language version of a CMS news item: tags, title, perex, body text and
 * picture. It also holds a separate display flag, perex and picture for the marketing page.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CmsNewsI18nRestLegacyDto(
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("perex") val perex: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("pictureId") val pictureId: String? = null,
    @SerializedName("pictureSizeType") val pictureSizeType: PictureSizeType? = null,
    @SerializedName("marketingPageDisplay") val marketingPageDisplay: Boolean? = null,
    @SerializedName("marketingPagePerex") val marketingPagePerex: String? = null,
    @SerializedName("marketingPagePictureId") val marketingPagePictureId: String? = null,
) {

    /**
     * Both constants map to their own names on the wire, and value holds the same string. An
     * unmatched wire value reads as null.
     */
    enum class PictureSizeType(val value: String) {
        @SerializedName("SHORT") SHORT("SHORT"),
        @SerializedName("LONG") LONG("LONG"),
    }

}
