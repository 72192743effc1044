package melnotro.resources

import cz.pelvalin.fortuna.pl.R

/**
 * Drawables of the ticket arena's cards: the bettors' country flags, the default avatar, the icon that
 * stands for the sports a card has no room for and the ticket's state (cancelled, won, void, in play, lost).
 */
object CountryFlags {
    @JvmField val CROATIA = R.drawable.ic_flag_hr
    @JvmField val CZECHIA = R.drawable.ic_flag_cz
    @JvmField val POLAND = R.drawable.ic_sport_poland_flag
    @JvmField val ROMANIA = R.drawable.ic_flag_ro
    @JvmField val SLOVAKIA = R.drawable.ic_flag_sk
    @JvmField val DEFAULT_AVATAR = R.drawable.ic_ticket_arena_avatar
    @JvmField val HELPER_ICON = R.drawable.ic_ticket_arena_more_sports
    @JvmField val emptyIcon = R.drawable.ic_ticket_arena_state_cancelled
    @JvmField val idleIcon = R.drawable.ic_ticket_arena_state_won
    @JvmField val errorIcon = R.drawable.ic_ticket_arena_state_void
    @JvmField val waitingIcon = R.drawable.ic_ticket_arena_state_waiting
    @JvmField val defaultIcon = R.drawable.ic_ticket_arena_state_lost
    @JvmField val faqIcon = R.drawable.ic_ticket_arena_faq
    @JvmField val noResultsIcon = R.drawable.ic_ticket_arena_no_results
    @JvmField val filter = R.drawable.ic_ticket_arena_filter
    @JvmField val arrowDown = R.drawable.ic_ticket_arena_arrow_down
}
