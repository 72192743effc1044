/*
 * Holds a set of optional on/off flags read from JSON by Gson, one Boolean per key named in each
 * SerializedName. Every property defaults to null, so a key absent from the payload stays null
 * rather than false. The keys "eSports" and "esports" are separate properties and are read
 * independently of each other.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * All constructor parameters have defaults, so Kotlin also emits a no-argument constructor on the
 * JVM that Gson can use. Being a data class, it compares by value.
 */
data class FlagsRestDtoV3x12x0(

    @SerializedName("live")
    val live: Boolean? = null,

    @SerializedName("branchOffice")
    val branchOffice: Boolean? = null,

    @SerializedName("shoppingCenter")
    val shoppingCenter: Boolean? = null,

    @SerializedName("bar")
    val bar: Boolean? = null,

    @SerializedName("infoChannel")
    val infoChannel: Boolean? = null,

    @SerializedName("eSports")
    val eSports: Boolean? = null,

    @SerializedName("lots")
    val lots: Boolean? = null,

    @SerializedName("ticketPortal")
    val ticketPortal: Boolean? = null,

    @SerializedName("fortomat")
    val fortomat: Boolean? = null,

    @SerializedName("tipos")
    val tipos: Boolean? = null,

    @SerializedName("dog")
    val dog: Boolean? = null,

    @SerializedName("turbo6")
    val turbo6: Boolean? = null,

    @SerializedName("slots")
    val slots: Boolean? = null,

    @SerializedName("terminal")
    val terminal: Boolean? = null,

    @SerializedName("esports")
    val esports: Boolean? = null,

)
