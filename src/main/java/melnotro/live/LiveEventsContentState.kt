package melnotro.live

/**
 * What the live events list (sport tabs over a pager of league cards) shows and whom it tells of
 * clicks: the home page's live events widget state.
 */
typealias LiveEventsContentState = melnotro.tabs2.WinInfoBinding
