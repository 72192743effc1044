/*
 * Pairs a language key with a plain string value. The key set is the same as Entry.Key but is a
 * separate enum type, so the two do not convert into each other.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class EntryDtoV4x6x0 (

    @SerializedName("key")
    val key: EntryDtoV4x6x0.Key? = null,

    @SerializedName("value")
    val value: kotlin.String? = null
    ) {

    /**
     * Values: CZ,SK,PL,EN,RO,HR
     */
    enum class Key(val value: kotlin.String){

        @SerializedName(value = "CZ") CZ("CZ"),
        @SerializedName(value = "SK") SK("SK"),
        @SerializedName(value = "PL") PL("PL"),
        @SerializedName(value = "EN") EN("EN"),
        @SerializedName(value = "RO") RO("RO"),
        @SerializedName(value = "HR") HR("HR");
    }
}
