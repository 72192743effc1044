/*
 * Carries one preview hit of a search result, which Gson fills from the JSON keys named in its
 * SerializedName annotations.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key such as onlySignedIn gives null
 * rather than false.
 */
data class SearchCmsPreviewRestLegacyDto(
    @SerializedName("socialButtons")
    val socialButtons: Boolean? = null,

    @SerializedName("onlySignedIn")
    val onlySignedIn: Boolean? = null,

    @SerializedName("seoUrl")
    val seoUrl: String? = null,

    @SerializedName("cmsPreviewI18n")
    val cmsPreviewI18n: CmsPreviewI18nRestLegacyDto? = null,

)
