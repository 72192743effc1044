/*
 * Describes one settings entry read from JSON: which item it is, whether it is visible and its
 * position. Gson maps the JSON key "item" onto itemType. Component separately models a clickable
 * on-screen entry with a name, an icon and a click action.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName
import kotlin.jvm.functions.Function0

data class Settings(
    @SerializedName("item")
    val itemType: ItemType,
    val visibility: Boolean,
    val order: Int
) {
    /**
     * Gson matches these constants by their SerializedName strings, not by the constant names.
     */
    enum class ItemType {
        @SerializedName("biometrics")
        BIOMETRICS,
        @SerializedName("darkMode")
        DARK_MODE,
        @SerializedName("notifications")
        NOTIFICATIONS
    }

    sealed class Component(open val itemName: String, open val icon: Int, open val onClick: () -> Unit) {
        data class Button(
            override val itemName: String,
            override val icon: Int,
            override val onClick: () -> Unit
        ) : Component(itemName, icon, onClick)
        /**
         * Unlike Button, Switch also carries its checked state.
         */
        data class Switch(
            override val itemName: String,
            override val icon: Int,
            val checked: Boolean,
            override val onClick: () -> Unit
        ) : Component(itemName, icon, onClick)
    }
}
