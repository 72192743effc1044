/*
 * Holds enhancement info that Gson maps to and from JSON, with each property bound to its key by
 * SerializedName.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset set;
 * price holds whole numbers while outcome can be fractional.
 */
data class JalvedorEnhancementInfoRestLegacyDto(
    /* Opis */
    @SerializedName("description")
    val description: String? = null,

    /* Naziv */
    @SerializedName("name")
    val name: String? = null,

    /* Ishod */
    @SerializedName("outcome")
    val outcome: Double? = null,

    /* Cena */
    @SerializedName("price")
    val price: Int? = null,

    /* Sistemski naziv */
    @SerializedName("systemName")
    val systemName: String? = null,

    /* Uslovi koriscenja */
    @SerializedName("termsAndConditions")
    val termsAndConditions: String? = null
)
