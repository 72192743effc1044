/*
 * Carries a category's id, order, visibility and icon file name as nullable strings that Gson maps
 * from matching JSON keys.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName(value = "id")
    val id: String? = null,

    @SerializedName(value = "order")
    val order: String? = null,

    @SerializedName(value = "visible")
    val visible: String? = null,

    @SerializedName(value = "iconFileName")
    val iconFileName: String? = null
)
