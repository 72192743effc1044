package cz.pelvalin.fortuna.utils

import androidx.annotation.ColorRes
import cz.pelvalin.fortuna.pl.R
import fortuna.core.ticket.data.TicketKind

/**
 * The slip's branding: the colours of a slip tab (and of the shell's bars while that tab shows) by ticket kind.
 * With the fast track on, the live and prematch slips are told apart by their colours.
 */
class AppUtils(private val fastTrack: Boolean) {

    class TabStyle(
        @ColorRes val indicatorColor: Int,
        @ColorRes val selectedTextColor: Int,
        @ColorRes val textColor: Int,
        @ColorRes val backgroundColor: Int,
        @ColorRes val titleColor: Int,
    )

    private val prematchStyle = TabStyle(R.color.ftn_blue, R.color.ftn_blue, R.color.secondaryTextColor, R.color.toolbarBg, R.color.white)
    private val liveStyle = TabStyle(R.color.ftn_red, R.color.ftn_red, R.color.secondaryTextColor, R.color.ftn_red_dark, R.color.white)

    fun getBranding(kind: TicketKind?): TabStyle = if (kind == TicketKind.LIVE) liveStyle else prematchStyle

    /** Branding applies with the fast track on and a pager that holds the live or the prematch slip. */
    fun isBrandingEnabled(kinds: CharArray): Boolean =
        fastTrack && kinds.any { it == TicketKind.LIVE.firstLetter || it == TicketKind.MAIN.firstLetter }
}
