/*
 * Pairs a language key with a LiveMatchI18nRestDtoV4x16x0 value, as one key-value element read by
 * Gson.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Entry (

    @SerializedName("key")
    val key: Entry.Key? = null,

    @SerializedName("value")
    val value: LiveMatchI18nRestDtoV4x16x0? = null
    ) {

    /**
     * Values: CZ,SK,PL,EN,RO,HR
     */
    enum class Key(val value: kotlin.String){

        /**
         * Each constant's value property equals its JSON name.
         */
        @SerializedName(value = "CZ") CZ("CZ"),
        @SerializedName(value = "SK") SK("SK"),
        @SerializedName(value = "PL") PL("PL"),
        @SerializedName(value = "EN") EN("EN"),
        @SerializedName(value = "RO") RO("RO"),
        @SerializedName(value = "HR") HR("HR");
    }
}
