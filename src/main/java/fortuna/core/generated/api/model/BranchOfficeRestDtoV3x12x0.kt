/*
 * Holds one branch office record for Gson to read from or write to JSON, with each property bound
 * to its JSON key through @SerializedName. Address and text fields are plain strings, while the
 * location, flags and each weekday's hours are nested objects of other model types in this
 * package.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON object without a key, such as a day
 * with no hours entry, leaves that property null; callers must check each one before use.
 */
data class BranchOfficeRestDtoV3x12x0(

    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("sid")
    val sid: String? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("municipality")
    val municipality: String? = null,
    @SerializedName("district")
    val district: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("zipCode")
    val zipCode: String? = null,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("web")
    val web: String? = null,
    @SerializedName("geoLocation")
    val geoLocation: GeoLocationRestDtoV3x12x0? = null,
    @SerializedName("flags")
    val flags: FlagsRestDtoV3x12x0? = null,
    @SerializedName("monday")
    val monday: BusinessHoursRestDtoV3x12x0? = null,
    @SerializedName("tuesday")
    val tuesday: BusinessHoursRestDtoV3x12x0? = null,
    @SerializedName("wednesday")
    val wednesday: BusinessHoursRestDtoV3x12x0? = null,
    @SerializedName("thursday")
    val thursday: BusinessHoursRestDtoV3x12x0? = null,
    @SerializedName("friday")
    val friday: BusinessHoursRestDtoV3x12x0? = null,
    @SerializedName("saturday")
    val saturday: BusinessHoursRestDtoV3x12x0? = null,
    @SerializedName("sunday")
    val sunday: BusinessHoursRestDtoV3x12x0? = null,
)
