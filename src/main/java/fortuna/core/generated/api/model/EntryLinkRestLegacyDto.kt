/*
 * Holds an integer id and index, both null when absent from the JSON.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class EntryLinkRestLegacyDto (

    @SerializedName("id")
    val id: kotlin.Int? = null,

    @SerializedName("index")
    val index: kotlin.Int? = null
    )
