/*
 * Describes one home-screen section by its view, order and visibility, and leaves the section
 * hidden unless visibility is set.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

data class HomeScreenItem(
  val view: ViewType?,
  val order: Int? = 0,
  val visibility: Boolean = false,
) {
  /**
   * Gson maps each SerializedName string to its constant, so editing a string changes which config
   * value is accepted.
   */
  enum class ViewType {
    @SerializedName("topEvents") TOP_EVENTS,
    @SerializedName("liveEvents") LIVE_EVENTS,
    @SerializedName("topLeagues") TOP_COMPETITIONS,
    @SerializedName("upComingEvents") UPCOMING_EVENTS,
    @SerializedName("crossSell") CROSS_SELL,
    @SerializedName("carousel") CAROUSEL,
    @SerializedName("kyc") KYC,
    @SerializedName("marathons") MARATHONS,
    @SerializedName("evlaFen") TICKET_ARENA,
    @SerializedName("quickNavigation") QUICK_NAVIGATION,
    @SerializedName("premadeAko") PREMADE_AKO
  }
}
