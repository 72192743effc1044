/*
 * Describes a CMS preview record that Gson fills from JSON, each property bound by @SerializedName
 * to a key of the same name. Every property is nullable, including the Joda DateTime fields, the
 * nested PeriodicalDataRestLegacyDto and the list of CmsPreviewRelationshipRestLegacyDto links to
 * ids.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can call so that keys missing from the JSON keep their null defaults. Four localized
 * maps, for web, mobile, iOS and Android, share the CmsPreviewI18nRestLegacyDto value type and sit
 * beside four same-named Boolean flags; the generated equals compares those maps and lists by
 * content.
 */
data class CmsPreviewRestLegacyDto(

    @SerializedName("version")
    val version: Long? = null,

    @SerializedName("changed")
    val changed: org.joda.time.DateTime? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("publishedSince")
    val publishedSince: org.joda.time.DateTime? = null,

    @SerializedName("publishedUntil")
    val publishedUntil: org.joda.time.DateTime? = null,

    @SerializedName("note")
    val note: String? = null,

    @SerializedName("periodicalData")
    val periodicalData: PeriodicalDataRestLegacyDto? = null,

    @SerializedName("multiChannel")
    val multiChannel: Boolean? = null,

    @SerializedName("previewRelationships")
    val previewRelationships: List<CmsPreviewRelationshipRestLegacyDto>? = null,

    @SerializedName("socialButtons")
    val socialButtons: Boolean? = null,

    @SerializedName("showInList")
    val showInList: Boolean? = null,

    @SerializedName("onlySignedIn")
    val onlySignedIn: Boolean? = null,

    @SerializedName("seoUrl")
    val seoUrl: String? = null,

    @SerializedName("webLocalizedMap")
    val webLocalizedMap: Map<String, CmsPreviewI18nRestLegacyDto>? = null,

    @SerializedName("mobileLocalizedMap")
    val mobileLocalizedMap: Map<String, CmsPreviewI18nRestLegacyDto>? = null,

    @SerializedName("iosLocalizedMap")
    val iosLocalizedMap: Map<String, CmsPreviewI18nRestLegacyDto>? = null,

    @SerializedName("androidLocalizedMap")
    val androidLocalizedMap: Map<String, CmsPreviewI18nRestLegacyDto>? = null,

    @SerializedName("web")
    val web: Boolean? = null,

    @SerializedName("mobile")
    val mobile: Boolean? = null,

    @SerializedName("ios")
    val ios: Boolean? = null,

    @SerializedName("android")
    val android: Boolean? = null,

    @SerializedName("previewAuthorId")
    val previewAuthorId: String? = null
)
