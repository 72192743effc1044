/*
 * Carries one news hit of a search result, which Gson fills from the JSON keys named in its
 * SerializedName annotations.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null.
 */
data class SearchCmsNewsRestLegacyDto(
    @SerializedName("socialButtons")
    val socialButtons: Boolean? = null,

    @SerializedName("seoUrl")
    val seoUrl: String? = null,

    @SerializedName("cmsNewsI18n")
    val cmsNewsI18n: CmsNewsI18nRestLegacyDto? = null,

)
