/*
 * Describes incoming websocket messages as a sealed set of insert, update and delete shapes, each
 * with data, id and type fields that Gson fills from the matching JSON keys.
 */
package cz.pelvalin.mobile.stomp.data

import com.google.gson.annotations.SerializedName

sealed class WebsocketResponseDto<T> {
    abstract val id: String
    abstract val type: String
    data class InsertDto<T>(
        @SerializedName("data") val data: T,
        @SerializedName("id") override val id: String,
        @SerializedName("type") override val type: String
    ) : WebsocketResponseDto<T>()

    data class UpdateDto<T>(
        @SerializedName("data") val data: T,
        @SerializedName("id") override val id: String,
        @SerializedName("type") override val type: String
    ) : WebsocketResponseDto<T>()

    /**
     * Here data is always a String whatever T is, so T only keeps this variant assignable to
     * WebsocketResponseDto<T>.
     */
    data class DeleteDto<T>(
        @SerializedName("data") val data: String,
        @SerializedName("id") override val id: String,
        @SerializedName("type") override val type: String
    ) : WebsocketResponseDto<T>()
}
