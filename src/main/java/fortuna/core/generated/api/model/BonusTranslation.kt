/*
 * Holds one locale's display texts for a bonus, each bound by @SerializedName to its JSON key.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * All four fields are nullable strings that default to null.
 */
data class BonusTranslation (

    @SerializedName("description")
    val description: String? = null,

    /* The locale that this translation is in */
    @SerializedName("languageCode")
    val languageCode: String? = null,

    @SerializedName("marketingName")
    val marketingName: String? = null,

    @SerializedName("name")
    val name: String? = null
)
