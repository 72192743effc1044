/*
 * Splits chat screen entries into four lists by login state and by inbound or outbound direction.
 */
package cz.pelvalin.fortuna.model.configuration

import com.google.gson.annotations.SerializedName

/**
 * Each list is read from its own JSON key and stays null when that key is missing.
 */
data class GmCmsChatScreenConfig(
    @SerializedName("loggedInInboundItems")
    val inbound: List<CmsChatConfigScreen>? = null,
    @SerializedName("loggedInOutboundItems")
    val outbound: List<CmsChatConfigScreen>? = null,
    @SerializedName("notLoggedInInboundItems")
    val inboundNotLogged: List<CmsChatConfigScreen>? = null,
    @SerializedName("notLoggedInOutboundItems")
    val outboundNotLogged: List<CmsChatConfigScreen>? = null
)
