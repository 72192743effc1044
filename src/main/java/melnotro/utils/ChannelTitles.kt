package melnotro.utils

import android.content.Context

/**
 * The toolbar title of a live channel's screen: the channel's name, or nothing while the channel is
 * not known yet.
 */
object ChannelTitles {
    fun format(context: Context, channelName: String?): String = channelName.orEmpty()
}
