package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Model CmsNewsRestLegacy
 */
data class CmsNewsRestLegacyDto(
    @SerializedName("version")
    val version: Long? = null,
    @SerializedName("changed")
    val changed: DateTime? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("publishedSince")
    val publishedSince: DateTime? = null,
    @SerializedName("publishedUntil")
    val publishedUntil: DateTime? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("periodicalData")
    val periodicalData: PeriodicalDataRestLegacyDto? = null,
    @SerializedName("multiChannel")
    val multiChannel: Boolean? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("seoUrl")
    val seoUrl: String? = null,
    @SerializedName("iconCssClass")
    val iconCssClass: String? = null,
    @SerializedName("socialButtons")
    val socialButtons: Boolean? = null,
    @SerializedName("onlySignedIn")
    val onlySignedIn: Boolean? = null,
    @SerializedName("web")
    val web: Boolean? = null,
    @SerializedName("mobile")
    val mobile: Boolean? = null,
    @SerializedName("ios")
    val ios: Boolean? = null,
    @SerializedName("android")
    val android: Boolean? = null,
    @SerializedName("webLocalizedMap")
    val webLocalizedMap: Map<String, CmsNewsI18nRestLegacyDto>? = null,
    @SerializedName("mobileLocalizedMap")
    val mobileLocalizedMap: Map<String, CmsNewsI18nRestLegacyDto>? = null,
    @SerializedName("iosLocalizedMap")
    val iosLocalizedMap: Map<String, CmsNewsI18nRestLegacyDto>? = null,
    @SerializedName("androidLocalizedMap")
    val androidLocalizedMap: Map<String, CmsNewsI18nRestLegacyDto>? = null,
)
