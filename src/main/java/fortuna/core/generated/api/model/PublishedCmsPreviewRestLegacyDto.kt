/*
 * Holds one Gson-mapped preview record for a site, pairing the current document and its history
 * with the published document, plus who published it and when.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class PublishedCmsPreviewRestLegacyDto(

    @SerializedName("id")
    val id: String? = null,
    @SerializedName("site")
    val site: Site? = null,
    @SerializedName("created")
    val created: DateTime? = null,
    @SerializedName("document")
    val document: CmsPreviewRestLegacyDto? = null,
    @SerializedName("documentHistory")
    val documentHistory: List<CmsPreviewRestLegacyDto>? = null,
    @SerializedName("publishedDocument")
    val publishedDocument: CmsPreviewRestLegacyDto? = null,
    @SerializedName("publisher")
    val publisher: String? = null,
    @SerializedName("published")
    val published: DateTime? = null,
    @SerializedName("jnpId")
    val jnpId: Int? = null
) {
    /**
     * Gson reads and writes each constant by its SerializedName string, so JSON "SK" becomes SK;
     * value repeats that code for callers who need the plain string.
     */
    enum class Site(val value : String) {
        @SerializedName("CZ") CZ("CZ"),
        @SerializedName("SK") SK("SK"),
        @SerializedName("PL") PL("PL"),
        @SerializedName("RO") RO("RO"),
        @SerializedName("CP") CP("CP"),
        @SerializedName("HR") HR("HR")
    }

}
