/*
 * Describes one menu-screen section by its view, order and visibility, and is hidden by default.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

data class MenuScreenItem(
  val view: ViewType?,
  val order: Int? = 0,
  val visibility: Boolean = false,
) {
  /**
   * Gson matches JSON by the SerializedName values alone, so constants can be renamed freely.
   */
  enum class ViewType {
    @SerializedName("apps") APPS,
    @SerializedName("carousel") CAROUSEL,
    @SerializedName("settings") SETTINGS,
    @SerializedName("contact") CONTACT,
    @SerializedName("crossSell") CROSS_SELL,
    @SerializedName("explore") EXPLORE,
    @SerializedName("play") PLAY
  }
}
