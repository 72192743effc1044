/*
 * Holds the same three message shapes as the DTO hierarchy, with identical fields and JSON key
 * annotations, so each DTO variant lines up with exactly one variant here.
 */
package cz.pelvalin.mobile.stomp.domain

import com.google.gson.annotations.SerializedName

/**
 * Because the class is sealed, a when over Insert, Update and Delete covers every case without an
 * else branch.
 */
sealed class WebsocketResponse<T> {
    abstract val id: String
    abstract val type: String
    data class Insert<T>(
        @SerializedName("data") val data: T,
        @SerializedName("id") override val id: String,
        @SerializedName("type") override val type: String
    ) : WebsocketResponse<T>()

    data class Update<T>(
        @SerializedName("data") val data: T,
        @SerializedName("id") override val id: String,
        @SerializedName("type") override val type: String
    ) : WebsocketResponse<T>()
    /**
     * Delete carries a String in data regardless of T, so code reading it gets no T payload as it
     * does from Insert and Update.
     */
    data class Delete<T>(
        @SerializedName("data") val data: String,
        @SerializedName("id") override val id: String,
        @SerializedName("type") override val type: String
    ) : WebsocketResponse<T>()

}
