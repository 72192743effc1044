package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Model CmsPreviewI18nRestLegacy
 */
data class CmsPreviewI18nRestLegacyDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("perex")
    val perex: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("pictureId")
    val pictureId: String? = null,
    @SerializedName("shortPerex")
    val shortPerex: String? = null,
)
