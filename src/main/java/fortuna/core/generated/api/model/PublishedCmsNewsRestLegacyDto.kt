/*
 * Gson model for a published CMS news item, holding the current document, a history of earlier
 * documents and the published document, all of one type, plus Joda creation and publication times
 * and the publisher. Every field is nullable with a null default.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * RestModel
 */

data class PublishedCmsNewsRestLegacyDto (

    @SerializedName("id")
    val id: kotlin.String? = null,

    @SerializedName("site")
    val site: PublishedCmsNewsRestLegacyDto.Site? = null,

    @SerializedName("created")
    val created: org.joda.time.DateTime? = null,

    @SerializedName("document")
    val document: CmsNewsRestLegacyDto? = null,

    @SerializedName("documentHistory")
    val documentHistory: kotlin.collections.List<CmsNewsRestLegacyDto>? = null,

    @SerializedName("publishedDocument")
    val publishedDocument: CmsNewsRestLegacyDto? = null,

    @SerializedName("publisher")
    val publisher: kotlin.String? = null,

    @SerializedName("published")
    val published: org.joda.time.DateTime? = null

) {
    /**
     * Values: CZ,SK,PL,RO,CP,HR
     */
    enum class Site(val value: kotlin.String) {
        /**
         * Each of the six site codes maps one to one, with the JSON string, the SerializedName and
         * the value property identical for every constant.
         */
        @SerializedName(value = "CZ")
        CZ("CZ"),
        @SerializedName(value = "SK")
        SK("SK"),
        @SerializedName(value = "PL")
        PL("PL"),
        @SerializedName(value = "RO")
        RO("RO"),
        @SerializedName(value = "CP")
        CP("CP"),
        @SerializedName(value = "HR")
        HR("HR")
    }

    }
