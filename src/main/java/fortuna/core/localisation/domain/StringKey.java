/*
 * Defines the fixed set of translation keys: each enum constant carries one identifier string,
 * given to the constructor and read back through getIdentifier. Identifiers are grouped by dotted
 * prefixes such as "forum.", "homepage.", "ticket.arena." and "betslipcontainer.", but the
 * grouping has no effect on behaviour. A static ENTRIES list is built once from values(), after
 * every constant exists, and getEntries exposes all constants through it in declaration order.
 * Some identifiers end in a %s placeholder and are returned with it intact, so they name a pattern
 * rather than a single finished key.
 */
package fortuna.core.localisation.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Maps each constant to its translation identifier. Identifiers follow no single scheme:
 * separators, casing and prefixes differ. For example, "evlafen.jalvedor...",
 * "ticket.arena.filter..." and "evlaFen.share..." all occur side by side. Each identifier must
 * therefore be copied exactly, never derived from the constant name.
 */
public enum StringKey {
    /**
     * First constant, so its ordinal() is 0 and it heads getEntries(). Each constant's argument
     * goes to the constructor during class initialisation and is stored unchanged. The constant
     * name never reaches getIdentifier, so renaming a constant keeps its key, while editing the
     * string changes which translation is looked up.
     */
    ABOUT_COPYRIGHT("about.copyright"),
    /**
     * Bare identifier with no dotted prefix. It is a separate key from every currencyXXX one
     * below, not a stem that they extend.
     */
    CURRENCY("currency"),
    /**
     * Currency keys join "currency" and a code with no separator, e.g. CURRENCY_CZK stores
     * "currencyCZK". A key built as "currency." plus a code would equal none of these identifiers.
     */
    CURRENCY_CZK("currencyCZK"),
    CURRENCY_USD("currencyUSD"),
    CURRENCY_PLN("currencyPLN"),
    CURRENCY_EUR("currencyEUR"),
    CURRENCY_HRK("currencyHRK"),
    CURRENCY_HUF("currencyHUF"),
    CURRENCY_GBP("currencyGBP"),
    CURRENCY_CHF("currencyCHF"),
    CURRENCY_VND("currencyVND"),
    CURRENCY_RON("currencyRON"),
    /**
     * The only currency key whose suffix is not a three-letter code, and it keeps the underscore
     * from the constant name.
     */
    CURRENCY_LOYALTY_POINT("currencyLOYALTY_POINT"),
    /**
     * The five chat banner keys share "chat.banner."; each tap variant appends ".tap" to the
     * inbound or outbound key. "chat.banner.inbound" and "chat.banner.inbound.tap" are therefore
     * two distinct entries.
     */
    CHAT_BANNER_INBOUND("chat.banner.inbound"),
    CHAT_BANNER_OUTBOUND("chat.banner.outbound"),
    CHAT_BANNER_INBOUND_TAP("chat.banner.inbound.tap"),
    CHAT_BANNER_OUTBOUND_TAP("chat.banner.outbound.tap"),
    CHAT_BANNER_ERROR_URL("chat.banner.error.url"),
    /**
     * The constant name has no VALUE part, but the identifier ends in ".value"; its sibling below
     * ends in ".label". The prefix "dualcurrency" is one lowercase word, although the names split
     * it as DUAL_CURRENCY.
     */
    DUAL_CURRENCY_EXCHANGE_RATE("dualcurrency.exchange.rate.value"),
    DUAL_CURRENCY_EXCHANGE_RATE_LABEL("dualcurrency.exchange.rate.label"),
    /**
     * Names begin FAVOURITE_LIVE while the identifiers begin "live.favourite", so the word order
     * is reversed. Search by identifier, not by name, when tracing a string.
     */
    FAVOURITE_LIVE_EMPTY("live.favourite.empty"),
    FAVOURITE_LIVE_PROMO("live.favourite.promo"),
    /**
     * Both filter keys live under "prematch.detail.filter", although the constants carry no
     * PREMATCH prefix.
     */
    FILTER_ALL("prematch.detail.filter.all"),
    FILTER_COMBINABLE("prematch.detail.filter.combinable"),
    /**
     * Forum keys use three prefixes: "forum.", "button.forum." and "popup.forum.post.". The
     * FORUM_POST constants alone spread over all three, so the constant prefix does not predict
     * the stored one.
     */
    FORUM_COMMUNITY_MESSAGE_END_OF_LIMIT("forum.message.endoflimit"),
    FORUM_COMMUNITY_MESSAGE_OVER_LIMIT("forum.message.overlimit"),
    FORUM_COMMUNITY_OK("forum.ok"),
    /**
     * Stored as "button.forum.new.feeds": the segment is the plural "feeds", and neither POSTS nor
     * FEED from the name appears in that form.
     */
    FORUM_FEED_NEW_POSTS("button.forum.new.feeds"),
    FORUM_FLAGGED_POST("forum.flagged.post"),
    FORUM_LOAD_NEXT_ERROR("forum.load.next.error"),
    FORUM_PLACEHOLDER_ERROR("forum.placeholder.error"),
    FORUM_PLACEHOLDER_HEADER_NODATA("forum.placeholder.header.nodata"),
    FORUM_PLACEHOLDER_NODATA("forum.placeholder.nodata"),
    FORUM_PLACEHOLDER_NODATA_TRY_AGAIN("forum.placeholder.nodata.tryagain"),
    FORUM_PLACEHOLDER_UPDATE("forum.placeholder.update"),
    FORUM_POST_BUTTON_EXPAND("button.forum.post.expand"),
    FORUM_POST_FAILED("forum.post.failed"),
    /**
     * The three popup keys end in "comment", "flag" and "like"; the COMMENT_RESPONSE suffix of
     * this name is longer than its last segment.
     */
    FORUM_POST_POPUP_MENU_COMMENT_RESPONSE("popup.forum.post.comment"),
    FORUM_POST_POPUP_MENU_FLAG("popup.forum.post.flag"),
    FORUM_POST_POPUP_MENU_LIKE("popup.forum.post.like"),
    /**
     * Every HOMEPAGE_ constant uses the "homepage." prefix. The live and upcoming blocks repeat
     * "redirect.all" and "redirect.events" under their own segment, so
     * HOMEPAGE_LIVE_EVENTS_REDIRECT_ALL and HOMEPAGE_UPCOMING_EVENTS_REDIRECT_ALL differ only in
     * "live" versus "upcoming".
     */
    HOMEPAGE_COMPLIANCE("homepage.compliance"),
    HOMEPAGE_LIVE_EVENTS_REDIRECT_ALL("homepage.live.redirect.all"),
    HOMEPAGE_LIVE_EVENTS_REDIRECT_EVENTS("homepage.live.redirect.events"),
    HOMEPAGE_LIVE_EVENTS_TITLE("homepage.live.title"),
    HOMEPAGE_COMPETITIONS_TITLE("homepage.competitions.title"),
    HOMEPAGE_PREMADE_AKO_TITLE("homepage.premade.ako.title"),
    HOMEPAGE_UPCOMING_EVENTS_TITLE("homepage.upcoming.title"),
    HOMEPAGE_UPCOMING_EVENTS_REDIRECT_SHOW("homepage.upcoming.redirect.show"),
    HOMEPAGE_UPCOMING_EVENTS_REDIRECT_ALL("homepage.upcoming.redirect.all"),
    HOMEPAGE_UPCOMING_EVENTS_REDIRECT_EVENTS("homepage.upcoming.redirect.events"),
    HOMEPAGE_UPCOMING_EVENTS_REDIRECT_MARKETS("homepage.upcoming.redirect.markets"),
    /**
     * Stores "homepage.section.casino.title"; the VEGAS_CROSS_SELL part of the name appears
     * nowhere in the key.
     */
    HOMEPAGE_VEGAS_CROSS_SELL_TITLE("homepage.section.casino.title"),
    /**
     * Of the five webmessages keys, only this one has a camel-cased last segment, "criticalError";
     * the other four are single lowercase words.
     */
    HOMEPAGE_WEBMESSAGES_CRITICAL_ERROR("homepage.webmessages.criticalError"),
    HOMEPAGE_WEBMESSAGES_EMERGENCY("homepage.webmessages.emergency"),
    HOMEPAGE_WEBMESSAGES_ERROR("homepage.webmessages.error"),
    HOMEPAGE_WEBMESSAGES_INFO("homepage.webmessages.info"),
    HOMEPAGE_WEBMESSAGES_MARKETING("homepage.webmessages.marketing"),
    /**
     * LIVE_FOOTER_DISCLAIMER stores ".content" and LIVE_DISCLAIMER_TEXT stores ".text", both under
     * "live.disclaimer". They are two different strings.
     */
    LIVE_FOOTER_DISCLAIMER("live.disclaimer.content"),
    LIVE_DISCLAIMER_TEXT("live.disclaimer.text"),
    /**
     * These two keys have no "live." prefix. "market.empty" and "market.others" are top-level keys
     * despite the LIVE_EVENT names.
     */
    LIVE_EVENT_MARKET_EMPTY("market.empty"),
    LIVE_EVENT_MARKET_OTHERS("market.others"),
    LIVE_LABEL("live.label"),
    LIVE_SUBSCRIBE_MATCH_SCORE("live.subscribe.match.score"),
    /**
     * Stored with the spelling "favorite", while FAVOURITE_LIVE_EMPTY above stores
     * "live.favourite.empty". The two spellings are different strings, so neither may be rewritten
     * to match the other.
     */
    LIVE_TAB_FAVORITE("live.tab.favorite"),
    LIVE_UNSUBSCRIBE_MATCH_SCORE("live.unsubscribe.match.score"),
    LIVE_SHOW_INFO_BETS("live.info.bets"),
    /**
     * The seven live filter keys share "live.filter." and split multi-word parts with dots, e.g.
     * "live.filter.no.results.label", never with underscores or camel case.
     */
    LIVE_FILTER_BY_LEAGUE("live.filter.by.league"),
    LIVE_FILTER_CONFIRM("live.filter.confirm"),
    LIVE_FILTER_LEAGUES("live.filter.leagues"),
    LIVE_FILTER_ALL_LEAGUES("live.filter.all.leagues"),
    LIVE_FILTER_CLEAR_ALL("live.filter.clear.all"),
    LIVE_FILTER_NO_RESULTS_LABEL("live.filter.no.results.label"),
    LIVE_FILTER_NO_RESULTS_MESSAGE("live.filter.no.results.message"),
    /**
     * The match detail keys draw on four stems: "prematch.tab", "bet_builder", "prematch.match"
     * and "live.tab". This one stores "prematch.tab.markets", so OVERVIEW in the name and
     * "markets" in the key refer to the same entry.
     */
    MATCH_DETAIL_OVERVIEW("prematch.tab.markets"),
    /**
     * Has an underscore inside its first segment, "bet_builder", and puts "tab" last rather than
     * second.
     */
    MATCH_DETAIL_BET_BUILDER_TITLE("bet_builder.tab"),
    MATCH_DETAIL_STAKE_SPLIT("prematch.tab.stake.split"),
    MATCH_DETAIL_STATISTICS("prematch.tab.statistics"),
    MATCH_DETAIL_ANALYTICS("prematch.match.analytics"),
    /**
     * A CHAT constant stored as "live.tab.forum", under the live tab stem and not a chat one.
     */
    MATCH_DETAIL_CHAT("live.tab.forum"),
    MATCH_DETAIL_UPCOMING_REDIRECT_SHOW("matchdetail.upcoming.redirect.show"),
    /**
     * Three generic redirect keys with a one-word tail under "redirect.". They are separate from
     * the homepage and match detail "redirect.show" keys above, which carry their own prefixes.
     */
    REDIRECT_SHOW("redirect.show"),
    REDIRECT_PREMATCH("redirect.prematch"),
    REDIRECT_MARKETS("redirect.markets"),
    /**
     * Stores a four-segment key that includes "section", while MENU_HOT_TITLE below has three
     * segments; menu keys do not share one depth.
     */
    MENU_PLAY_TITLE("menu.section.play.title"),
    MENU_HOT_TITLE("menu.hot.title"),
    /**
     * Settings constants mostly map to "navigation." keys. The two title constants use "menu."
     * instead, and the contact title is camel-cased as "menu.contactAndHelp".
     */
    SETTINGS_NOTIFICATIONS("navigation.notifications"),
    SETTINGS_DARK_THEME("navigation.darktheme"),
    SETTINGS_BIOMETRIC("navigation.biometrics"),
    SETTINGS_CONTACT_AND_HELP_TITLE("menu.contactAndHelp"),
    SETTINGS_SETTINGS_TITLE("menu.settings"),
    SETTINGS_SCANNER("navigation.scanner"),
    SETTINGS_CONTACT_US("navigation.contactus"),
    SETTINGS_HELP("navigation.help"),
    SETTINGS_BRANCHES("navigation.branches"),
    /**
     * SETTINGS_RESPONSIBILITY and SETTINGS_RESPONSIBLE_GAMING differ only in their last segment,
     * "game" versus "gaming", and are two separate keys.
     */
    SETTINGS_RESPONSIBILITY("navigation.responsible.game"),
    SETTINGS_RESPONSIBLE_GAMING("navigation.responsible.gaming"),
    SETTINGS_CAREERS("navigation.careers"),
    SETTINGS_ABOUT("navigation.about"),
    /**
     * Camel-cased last segment "missingTranslations", unlike joined lowercase words in the same
     * block such as "contactus" and "logintime".
     */
    SETTINGS_MISSING_TRANSLATIONS("navigation.missingTranslations"),
    SETTINGS_UNKNOWN_TITLE("navigation.unknown.title"),
    SETTINGS_APP_VERSION("navigation.version"),
    SETTINGS_DISCLAIMER("navigation.disclaimer"),
    SETTINGS_LOGIN_TIME("navigation.logintime"),
    /**
     * Tutorial keys come in title and text pairs on one stem, e.g. "tutorial.new.homepage.title"
     * and "tutorial.new.homepage.text". There are seven pairs, fourteen constants in all.
     */
    TUTORIAL_NEW_HOMEPAGE_TITLE("tutorial.new.homepage.title"),
    TUTORIAL_NEW_HOMEPAGE_TEXT("tutorial.new.homepage.text"),
    TUTORIAL_NEW_LAYOUT_TITLE("tutorial.new.layout.title"),
    TUTORIAL_NEW_LAYOUT_TEXT("tutorial.new.layout.text"),
    TUTORIAL_NEW_JALVEDOR_TITLE("tutorial.new.jalvedor.title"),
    TUTORIAL_NEW_JALVEDOR_TEXT("tutorial.new.jalvedor.text"),
    TUTORIAL_NEW_NAVIGATION_TITLE("tutorial.new.navigation.title"),
    TUTORIAL_NEW_NAVIGATION_TEXT("tutorial.new.navigation.text"),
    /**
     * Multi-word parts here are joined with no separator, as in "livematches" and
     * "topcompetitions", where other groups use dots or camel case.
     */
    TUTORIAL_NEW_LIVE_MATCHES_TITLE("tutorial.new.livematches.title"),
    TUTORIAL_NEW_LIVE_MATCHES_TEXT("tutorial.new.livematches.text"),
    TUTORIAL_NEW_TOP_COMPETITIONS_TITLE("tutorial.new.topcompetitions.title"),
    TUTORIAL_NEW_TOP_COMPETITIONS_TEXT("tutorial.new.topcompetitions.text"),
    /**
     * The name says DARK_MODE but the stored segment is "theme", so searching the identifiers for
     * "dark" finds neither key of this pair.
     */
    TUTORIAL_NEW_DARK_MODE_TITLE("tutorial.new.theme.title"),
    TUTORIAL_NEW_DARK_MODE_TEXT("tutorial.new.theme.text"),
    /**
     * The first day key has no number and the next three end in 2, 3 and 4, e.g. MARATHON_DAY3
     * stores "homepage.marathon.day3"; there is no "day1". The MARATHON_PLAYER keys below follow
     * the same numbering.
     */
    MARATHON_DAY("homepage.marathon.day"),
    MARATHON_DAY2("homepage.marathon.day2"),
    MARATHON_DAY3("homepage.marathon.day3"),
    MARATHON_DAY4("homepage.marathon.day4"),
    /**
     * Detail keys sit under "marathon.detail." without the "homepage." prefix that the day,
     * player, section and info keys use. The two sets share no single root.
     */
    MARATHON_DETAIL_END("marathon.detail.end"),
    MARATHON_DETAIL_JOKERS("marathon.detail.jokers"),
    MARATHON_DETAIL_PRIZE_MIN("marathon.detail.prize.min"),
    MARATHON_DETAIL_PRIZE_SHARE("marathon.detail.prize.share"),
    MARATHON_DETAIL_PRIZE_TOTAL("marathon.detail.prize.total"),
    /**
     * "remainingJokers" is one camel-cased segment, while the next two keys split "remain.day" and
     * "remain.player" on dots.
     */
    MARATHON_DETAIL_REMAINING_JOKERS("marathon.detail.remainingJokers"),
    MARATHON_DETAIL_REMAIN_DAY("marathon.detail.remain.day"),
    MARATHON_DETAIL_REMAIN_PLAYER("marathon.detail.remain.player"),
    MARATHON_DETAIL_RULES("marathon.detail.rules"),
    MARATHON_DETAIL_START("marathon.detail.start"),
    MARATHON_DETAIL_SUMMARY("marathon.detail.summary"),
    /**
     * Info keys nest one level deeper, under "homepage.marathon.info.".
     * MARATHON_QUALIFIED_NO_VALUE appends ".novalue" to the qualified key rather than replacing
     * its last segment.
     */
    MARATHON_ENDED("homepage.marathon.info.ended"),
    MARATHON_PLAYER("homepage.marathon.player"),
    MARATHON_PLAYER2("homepage.marathon.player2"),
    MARATHON_PLAYER3("homepage.marathon.player3"),
    MARATHON_PLAYER4("homepage.marathon.player4"),
    MARATHON_QUALIFIED("homepage.marathon.info.qualified"),
    MARATHON_QUALIFIED_NO_VALUE("homepage.marathon.info.qualified.novalue"),
    MARATHON_SECTION("homepage.marathon.section"),
    /**
     * The only key in the enum that puts a "mobile.android." prefix before the usual homepage
     * path.
     */
    MARATHON_STARTS("mobile.android.homepage.marathon.starts"),
    MARATHON_UNQUALIFIED("homepage.marathon.info.unqualified"),
    MENU_EXPLORE_TITLE("menu.explore.title"),
    MENU_RIBBON_LABEL("menu.ribbon.label"),
    /**
     * Stores "prematch.sports", so TITLE in the name does not appear in the key; the pinned and
     * popular variants do end in ".title".
     */
    PREMATCH_TITLE("prematch.sports"),
    PREMATCH_TITLE_PINNED("prematch.pinned.title"),
    PREMATCH_TITLE_POPULAR("prematch.popular.title"),
    /**
     * Mirrors the live subscribe pair above, with "match.start" in place of "match.score".
     */
    PREMATCH_SUBSCRIBE_MATCH_START("prematch.subscribe.match.start"),
    PREMATCH_UNSUBSCRIBE_MATCH_START("prematch.unsubscribe.match.start"),
    /**
     * Four stake split keys use "stake.split.", while STAKE_SPLIT_PREMATCH_DATA_EMPTY adds a
     * "prematch." prefix. STAKE_SPLIT_MATCH_RESULT ends in ".label" though its name does not.
     */
    STAKE_SPLIT_DRAW("stake.split.draw"),
    STAKE_SPLIT_EMPTY("stake.split.empty"),
    STAKE_SPLIT_MATCH_RESULT("stake.split.matchresult.label"),
    STAKE_SPLIT_TITLE("stake.split.title"),
    STAKE_SPLIT_PREMATCH_DATA_EMPTY("prematch.stake.split.data.empty"),
    /**
     * Twelve type keys under "evlafen.jalvedor.type." join multi-word types with no separator,
     * e.g. "goalline" and "luckyloser". The filter type keys further down use another stem and
     * dotted words such as "goal.line", so neither set can be derived from the other.
     */
    TICKET_ARENA_JALVEDOR_TYPE_AKO("evlafen.jalvedor.type.ako"),
    TICKET_ARENA_JALVEDOR_TYPE_SIMPLE("evlafen.jalvedor.type.simple"),
    TICKET_ARENA_JALVEDOR_TYPE_EXPERT("evlafen.jalvedor.type.expert"),
    TICKET_ARENA_JALVEDOR_TYPE_FALC("evlafen.jalvedor.type.falc"),
    TICKET_ARENA_JALVEDOR_TYPE_GOAL_LINE("evlafen.jalvedor.type.goalline"),
    TICKET_ARENA_JALVEDOR_TYPE_GROUP_COMBI("evlafen.jalvedor.type.groupcombi"),
    TICKET_ARENA_JALVEDOR_TYPE_LEG_COMBI("evlafen.jalvedor.type.legcombi"),
    TICKET_ARENA_JALVEDOR_TYPE_LUCKY_LOSER("evlafen.jalvedor.type.luckyloser"),
    TICKET_ARENA_JALVEDOR_TYPE_MAXI_LOTTERY("evlafen.jalvedor.type.maxilottery"),
    TICKET_ARENA_JALVEDOR_TYPE_PROFI("evlafen.jalvedor.type.profi"),
    TICKET_ARENA_JALVEDOR_TYPE_SOLO("evlafen.jalvedor.type.solo"),
    TICKET_ARENA_JALVEDOR_TYPE_TOTALIZER("evlafen.jalvedor.type.totalizer"),
    /**
     * Ticket arena keys switch between the "evlafen." and "evlafen.jalvedor." stems with no
     * matching pattern in the names. TICKET_ARENA_ODD and TICKET_ARENA_STAKE sit under "jalvedor",
     * while TICKET_ARENA_COPY and TICKET_ARENA_SHOW_ALL do not.
     */
    TICKET_ARENA_COPY("evlafen.copyticket"),
    TICKET_ARENA_LEADERBOARDS_INSPIRATIONS("evlafen.leaderboards.inspirations"),
    TICKET_ARENA_LIST_ACTIVE("evlafen.list.active"),
    TICKET_ARENA_LIST_SETTLED("evlafen.list.settled"),
    TICKET_ARENA_ODD("evlafen.jalvedor.odd"),
    /**
     * OPPORTUNITIES stores "legs", and the surplus constant appends ".surplus" to that same key.
     */
    TICKET_ARENA_OPPORTUNITIES("evlafen.jalvedor.legs"),
    TICKET_ARENA_OPPORTUNITIES_SURPLUS("evlafen.jalvedor.legs.surplus"),
    TICKET_ARENA_PAYED_OUT("evlafen.jalvedor.payedout"),
    /**
     * TICKET_ARENA_PLAYING stores the bare "evlafen.jalvedor.playdate" stem, and each relative
     * variant adds one or two segments, e.g. "playdate.until.friday". The hour variants are
     * camel-cased as "inOneHour" and "inThreeHours".
     */
    TICKET_ARENA_PLAYING("evlafen.jalvedor.playdate"),
    TICKET_ARENA_PLAYING_IN_ONE_HOUR("evlafen.jalvedor.playdate.inOneHour"),
    TICKET_ARENA_PLAYING_IN_THREE_HOURS("evlafen.jalvedor.playdate.inThreeHours"),
    TICKET_ARENA_PLAYING_TODAY("evlafen.jalvedor.playdate.today"),
    TICKET_ARENA_PLAYING_TOMORROW("evlafen.jalvedor.playdate.tomorrow"),
    /**
     * The until keys are declared in alphabetical order of their last segment, not in weekday
     * order. There are eight of them: the seven weekdays plus "until.tomorrow".
     */
    TICKET_ARENA_PLAYING_UNTIL_FRIDAY("evlafen.jalvedor.playdate.until.friday"),
    TICKET_ARENA_PLAYING_UNTIL_MONDAY("evlafen.jalvedor.playdate.until.monday"),
    TICKET_ARENA_PLAYING_UNTIL_SATURDAY("evlafen.jalvedor.playdate.until.saturday"),
    TICKET_ARENA_PLAYING_UNTIL_SUNDAY("evlafen.jalvedor.playdate.until.sunday"),
    TICKET_ARENA_PLAYING_UNTIL_THURSDAY("evlafen.jalvedor.playdate.until.thursday"),
    TICKET_ARENA_PLAYING_UNTIL_TOMORROW("evlafen.jalvedor.playdate.until.tomorrow"),
    TICKET_ARENA_PLAYING_UNTIL_TUESDAY("evlafen.jalvedor.playdate.until.tuesday"),
    TICKET_ARENA_PLAYING_UNTIL_WEDNESDAY("evlafen.jalvedor.playdate.until.wednesday"),
    /**
     * Segmentation keys use the "ticket.arena." stem rather than "evlafen.".
     * TICKET_ARENA_SEGMENTATION_TITLE further down is stored differently, as
     * "evlafen.user.segmentation.title".
     */
    TICKET_ARENA_SEGMENTATION_ATTRACTIVITY("ticket.arena.segmentation.attractivity"),
    TICKET_ARENA_SEGMENTATION_JALVEDOR_INSPIRATIONS("ticket.arena.segmentation.jalvedor.inspirations"),
    TICKET_ARENA_SEGMENTATION_ODDS("ticket.arena.segmentation.odds"),
    TICKET_ARENA_SEGMENTATION_STAKE("ticket.arena.segmentation.stake"),
    /**
     * Keeps an underscore inside the last segment, "user_ips".
     */
    TICKET_ARENA_SEGMENTATION_USER_IPS("ticket.arena.segmentation.user_ips"),
    TICKET_ARENA_SEGMENTATION_WINNINGS("ticket.arena.segmentation.winnings"),
    TICKET_ARENA_SHOW_ALL("evlafen.showall"),
    TICKET_ARENA_STAKE("evlafen.jalvedor.stake"),
    TICKET_ARENA_TICKET_INSPIRATIONS("evlafen.jalvedor.inspirations"),
    TICKET_ARENA_TITLE("evlafen.title"),
    /**
     * Prefix and postfix extend the "evlafen.title" key held by TICKET_ARENA_TITLE, so there are
     * three distinct entries: the stem and its two extensions.
     */
    TICKET_ARENA_TITLE_PREFIX("evlafen.title.prefix"),
    TICKET_ARENA_TITLE_POSTFIX("evlafen.title.postfix"),
    TICKET_ARENA_TOP_BETS_TITLE("evlafen.topbets.title"),
    TICKET_ARENA_USER_INSPIRATIONS("evlafen.user.inspirations"),
    TICKET_ARENA_SEGMENTATION_TITLE("evlafen.user.segmentation.title"),
    /**
     * Filter category keys camel-case multi-word segments, e.g. "jalvedorType" and
     * "placementTime". TICKET_ARENA_FILTER_JALVEDOR_LAST_LEG_START_TIME stores "lastLegStartTime",
     * with no jalvedor segment.
     */
    TICKET_ARENA_FILTER_ODDS("ticket.arena.filter.odds"),
    TICKET_ARENA_FILTER_LEGS("ticket.arena.filter.legs"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE("ticket.arena.filter.jalvedorType"),
    TICKET_ARENA_FILTER_TICKET_SETTLEMENT_STATUS("ticket.arena.filter.ticketSettlementStatus"),
    TICKET_ARENA_FILTER_JALVEDOR_LAST_LEG_START_TIME("ticket.arena.filter.lastLegStartTime"),
    TICKET_ARENA_FILTER_COUNTRY("ticket.arena.filter.country"),
    TICKET_ARENA_FILTER_PLACEMENT_TIME("ticket.arena.filter.placementTime"),
    TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE("ticket.arena.filter.sportsAutocomplete"),
    TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE_HINT("ticket.arena.filter.sportsAutocomplete.hint"),
    /**
     * The recommended key adds ".recommended" to this key, and the hint key adds ".hint".
     * TICKET_ARENA_FILTER_USERNAME uses a separate stem, "usernameAutocomplete".
     */
    TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE("ticket.arena.filter.usersAutocomplete"),
    TICKET_ARENA_FILTER_USERS_RECOMMENDED("ticket.arena.filter.usersAutocomplete.recommended"),
    TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE_HINT("ticket.arena.filter.usersAutocomplete.hint"),
    TICKET_ARENA_FILTER_USERNAME("ticket.arena.filter.usernameAutocomplete"),
    /**
     * The bare "ticket.arena.filter" key is the stem of every filter key around it, but it is
     * still an entry of its own.
     */
    TICKET_ARENA_FILTER("ticket.arena.filter"),
    TICKET_ARENA_FILTER_APPLY("ticket.arena.filter.apply"),
    TICKET_ARENA_FILTER_TITLE("ticket.arena.filter.title"),
    TICKET_ARENA_FILTER_CLEAR_TITLE("ticket.arena.filter.clear.title"),
    TICKET_ARENA_FILTER_MAX("ticket.arena.filter.max"),
    /**
     * Filter weekday keys, independent of the "evlafen.jalvedor.playdate.until.*" set above.
     */
    TICKET_ARENA_FILTER_UNTIL_MONDAY("ticket.arena.filter.until.monday"),
    /**
     * Unlike the playdate until keys, these follow weekday order from Monday to Sunday and have no
     * tomorrow entry.
     */
    TICKET_ARENA_FILTER_UNTIL_TUESDAY("ticket.arena.filter.until.tuesday"),
    TICKET_ARENA_FILTER_UNTIL_WEDNESDAY("ticket.arena.filter.until.wednesday"),
    TICKET_ARENA_FILTER_UNTIL_THURSDAY("ticket.arena.filter.until.thursday"),
    TICKET_ARENA_FILTER_UNTIL_FRIDAY("ticket.arena.filter.until.friday"),
    TICKET_ARENA_FILTER_UNTIL_SATURDAY("ticket.arena.filter.until.saturday"),
    TICKET_ARENA_FILTER_UNTIL_SUNDAY("ticket.arena.filter.until.sunday"),
    /**
     * Filter type keys use the "betsliptype" segment and split multi-word types with dots, e.g.
     * "lucky.loser". This set has LIKE, which the "evlafen.jalvedor.type" set lacks, and lacks
     * AKO, which that set has.
     */
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_SOLO("ticket.arena.filter.betsliptype.solo"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_LIKE("ticket.arena.filter.betsliptype.like"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_SIMPLE("ticket.arena.filter.betsliptype.simple"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_EXPERT("ticket.arena.filter.betsliptype.expert"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_GROUP_COMBI("ticket.arena.filter.betsliptype.group.combi"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_LEG_COMBI("ticket.arena.filter.betsliptype.leg.combi"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_FALC("ticket.arena.filter.betsliptype.falc"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_LUCKY_LOSER("ticket.arena.filter.betsliptype.lucky.loser"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_PROFI("ticket.arena.filter.betsliptype.profi"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_GOAL_LINE("ticket.arena.filter.betsliptype.goal.line"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_TOTALIZER("ticket.arena.filter.betsliptype.totalizer"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_MAXI_LOTTERY("ticket.arena.filter.betsliptype.maxi.lottery"),
    /**
     * Playing-time options mix styles: "inonehour" is joined in lowercase while "in_three_hours"
     * uses underscores, so each must be copied exactly as written.
     */
    TICKET_ARENA_FILTER_PLAYING_TIME_TODAY("ticket.arena.filter.playingtime.today"),
    TICKET_ARENA_FILTER_PLAYING_TIME_TOMORROW("ticket.arena.filter.playingtime.tomorrow"),
    TICKET_ARENA_FILTER_PLAYING_TIME_IN_ONE_HOUR("ticket.arena.filter.playingtime.inonehour"),
    TICKET_ARENA_FILTER_PLAYING_TIME_IN_THREE_HOURS("ticket.arena.filter.playingtime.in_three_hours"),
    TICKET_ARENA_FILTER_PLAYING_TIME_UNTIL("ticket.arena.filter.playingtime.until"),
    TICKET_ARENA_FILTER_PLAYING_TIME_OTHER("ticket.arena.filter.playingtime.other"),
    TICKET_ARENA_FILTER_LEG_RESULT_LOSING("ticket.arena.filter.legresult.losing"),
    TICKET_ARENA_FILTER_LEG_RESULT_LOST("ticket.arena.filter.legresult.lost"),
    /**
     * The UNPLAYED constant stores the segment "waiting".
     */
    TICKET_ARENA_FILTER_LEG_RESULT_UNPLAYED("ticket.arena.filter.legresult.waiting"),
    TICKET_ARENA_FILTER_LEG_RESULT_WINNING("ticket.arena.filter.legresult.winning"),
    TICKET_ARENA_FILTER_LEG_RESULT_WON("ticket.arena.filter.legresult.won"),
    /**
     * Country keys end in lowercase country names, one word each.
     */
    TICKET_ARENA_FILTER_COUNTRY_CROATIA("ticket.arena.filter.country.croatia"),
    TICKET_ARENA_FILTER_COUNTRY_CZECHIA("ticket.arena.filter.country.czechia"),
    TICKET_ARENA_FILTER_COUNTRY_POLAND("ticket.arena.filter.country.poland"),
    TICKET_ARENA_FILTER_COUNTRY_ROMANIA("ticket.arena.filter.country.romania"),
    TICKET_ARENA_FILTER_COUNTRY_SLOVAKIA("ticket.arena.filter.country.slovakia"),
    /**
     * Placement-time options; only the twelve-hour key has two trailing segments, "hours.twelve".
     */
    TICKET_ARENA_FILTER_PLACEMENT_FILTER_HOUR("ticket.arena.filter.placementfilter.hour"),
    TICKET_ARENA_FILTER_PLACEMENT_FILTER_HOURS_TWELVE("ticket.arena.filter.placementfilter.hours.twelve"),
    TICKET_ARENA_FILTER_PLACEMENT_FILTER_DAY("ticket.arena.filter.placementfilter.day"),
    TICKET_ARENA_FILTER_PLACEMENT_FILTER_WEEK("ticket.arena.filter.placementfilter.week"),
    /**
     * Profile keys under "ticket.arena.profile."; COPY_TICKET stores only ".copy".
     */
    TICKET_ARENA_PROFILE_TAB_ACTIVE("ticket.arena.profile.tab.active"),
    TICKET_ARENA_PROFILE_TAB_SETTLED("ticket.arena.profile.tab.settled"),
    TICKET_ARENA_PROFILE_COPY_TICKET("ticket.arena.profile.copy"),
    TICKET_ARENA_PROFILE_POSSIBLE_WINNING("ticket.arena.profile.possible.winning"),
    TICKET_ARENA_FILTER_SEARCH_TITLE_SPORT("ticket.arena.filter.search.title.sport"),
    TICKET_ARENA_FILTER_SEARCH_TITLE_CATEGORY("ticket.arena.filter.search.title.category"),
    TICKET_ARENA_FILTER_SEARCH_TITLE_TOURNAMENT("ticket.arena.filter.search.title.tournament"),
    /**
     * Tab keys split multi-word tabs with dots, e.g. "top.bad.tickets".
     */
    TICKET_ARENA_TAB_INSPIRATION("ticket.arena.tab.inspiration"),
    TICKET_ARENA_TAB_BETTORS("ticket.arena.tab.bettors"),
    TICKET_ARENA_TAB_TOP_TICKETS("ticket.arena.tab.top.tickets"),
    TICKET_ARENA_TAB_TOP_BAD_TICKETS("ticket.arena.tab.top.bad.tickets"),
    TICKET_ARENA_TAB_SETTLED("ticket.arena.tab.settled"),
    TICKET_ARENA_TAB_FAQ("ticket.arena.tab.faq"),
    TICKET_ARENA_TOP_STAKE_TITLE("ticket.arena.top.stake.title"),
    TICKET_ARENA_TOP_ODDS_TITLE("ticket.arena.top.odds.title"),
    TICKET_ARENA_PLAYTIME_TITLE("ticket.arena.playtime.title"),
    TICKET_ARENA_TOP_CASHOUT_TITLE("ticket.arena.top.cashout.title"),
    TICKET_ARENA_TOP_POSSIBLE_CASHOUT_TITLE("ticket.arena.top.possible.cashout.title"),
    /**
     * Empty and error states come in triples: a title, then ".subtitle" and ".button" appended to
     * the base key. This constant stores "ticket.arena.no.active.tickets", with no "user" segment.
     */
    TICKET_ARENA_USER_NO_ACTIVE_TICKETS("ticket.arena.no.active.tickets"),
    TICKET_ARENA_USER_NO_ACTIVE_TICKETS_SUBTITLE("ticket.arena.no.active.tickets.subtitle"),
    TICKET_ARENA_USER_NO_ACTIVE_TICKETS_BUTTON("ticket.arena.no.active.tickets.button"),
    TICKET_ARENA_USER_NO_SETTLED_TICKETS("ticket.arena.no.settled.tickets"),
    TICKET_ARENA_USER_NO_SETTLED_TICKETS_SUBTITLE("ticket.arena.no.settled.tickets.subtitle"),
    TICKET_ARENA_USER_NO_SETTLED_TICKETS_BUTTON("ticket.arena.no.settled.tickets.button"),
    TICKET_ARENA_FILTER_NO_RESULT("ticket.arena.filter.no.result"),
    TICKET_ARENA_FILTER_NO_RESULT_SUBTITLE("ticket.arena.filter.no.result.subtitle"),
    TICKET_ARENA_FILTER_NO_RESULT_BUTTON("ticket.arena.filter.no.result.button"),
    TICKET_ARENA_ERROR("ticket.arena.error"),
    TICKET_ARENA_ERROR_SUBTITLE("ticket.arena.error.subtitle"),
    TICKET_ARENA_ERROR_BUTTON("ticket.arena.error.button"),
    /**
     * FAQ and top-ticket states come in pairs of title and subtitle, with no button key.
     */
    TICKET_ARENA_FAQ_EMPTY("ticket.arena.faq.empty"),
    TICKET_ARENA_FAQ_EMPTY_SUBTITLE("ticket.arena.faq.empty.subtitle"),
    TICKET_ARENA_FAQ_ERROR("ticket.arena.faq.error"),
    TICKET_ARENA_FAQ_ERROR_SUBTITLE("ticket.arena.faq.error.subtitle"),
    TICKET_ARENA_TOP_TICKETS_EMPTY("ticket.arena.top.tickets.empty"),
    /**
     * Despite ERROR in its name, this constant stores the empty-state subtitle,
     * "ticket.arena.top.tickets.empty.subtitle". The error subtitle is held by
     * TICKET_ARENA_TOP_TICKETS_ERROR_SUBTITLE below.
     */
    TICKET_ARENA_TOP_TICKETS_ERROR_EMPTY("ticket.arena.top.tickets.empty.subtitle"),
    TICKET_ARENA_TOP_TICKETS_ERROR("ticket.arena.top.tickets.error"),
    TICKET_ARENA_TOP_TICKETS_ERROR_SUBTITLE("ticket.arena.top.tickets.error.subtitle"),
    TICKET_ARENA_TOP_YEAR("ticket.arena.top.year"),
    TICKET_ARENA_TOP_MONTH("ticket.arena.top.month"),
    TICKET_ARENA_TOP_WEEK("ticket.arena.top.week"),
    TICKET_ARENA_TOP_DAY("ticket.arena.top.day"),
    /**
     * Stored under a prefix that no other constant in the enum uses, unlike the ticket.arena and
     * evlafen stems around it.
     */
    TICKET_ARENA_NOT_FOUND("betsys.invoker.errorcode200"),
    /**
     * Bettor periods are all, month and week, with no day or year key, unlike the top-ticket
     * periods above.
     */
    TICKET_ARENA_TOP_BETTORS_ALL("ticket.arena.top.bettors.all"),
    TICKET_ARENA_TOP_BETTORS_MONTH("ticket.arena.top.bettors.month"),
    TICKET_ARENA_TOP_BETTORS_WEEK("ticket.arena.top.bettors.week"),
    /**
     * Ticket detail keys under "ticket.detail."; the share and copy results each have a success
     * key and an error key.
     */
    TICKET_DETAIL_SNACKBAR_LABEL("ticket.detail.snackbar.label"),
    TICKET_DETAIL_SNACKBAR_BTN("ticket.detail.snackbar.btn"),
    TICKET_DETAIL_TICKET_SHARE_CLUB_SUCCESS("ticket.detail.share.club.success"),
    TICKET_DETAIL_TICKET_SHARE_CLUB_ERROR("ticket.detail.share.club.error"),
    TICKET_DETAIL_TICKET_COPY_SUCCESS("ticket.detail.copy.success"),
    TICKET_DETAIL_TICKET_COPY_ERROR("ticket.detail.copy.error"),
    /**
     * The kind keys drop the "fab" segment; TICKET_FAB_KIND_LIVE stores "ticket.kind.live".
     */
    TICKET_FAB_TOTAL_ODD("ticket.fab.total.odd"),
    TICKET_FAB_STAKE("ticket.fab.stake"),
    TICKET_FAB_POTENTIAL_WIN("ticket.fab.potential.win"),
    TICKET_FAB_KIND_LIVE("ticket.kind.live"),
    TICKET_FAB_KIND_PREMATCH("ticket.kind.prematch"),
    TICKET_RECREATE_DIALOG_TITLE("ticket.recreate.dialog.title"),
    TICKET_RECREATE_DIALOG_TEXT("ticket.recreate.dialog.text"),
    TICKET_RECREATE_DIALOG_YES("ticket.recreate.dialog.yes"),
    TICKET_RECREATE_DIALOG_NO("ticket.recreate.dialog.no"),
    TICKET_SENDING_RESTRICTED_CONFIRM("ticket.sending.restricted.confirm"),
    /**
     * Stores "webview.title.registration", the reverse of the word order in the name.
     */
    REGISTRATION_WEBVIEW_TITLE("webview.title.registration"),
    CLIENT_LOGIN("client.login"),
    /**
     * "autologout" is a single lowercase segment.
     */
    CLIENT_AUTO_LOGOUT_HINT("client.autologout.hint"),
    CLIENT_LOGOUT_DIALOG("client.logout.dialog"),
    TICKET_DETAIL_CANCEL("ticket.detail.cancel"),
    /**
     * Prematch placeholder keys draw on three stems: "placeholder.", "prematch." and
     * "competition.". PREMATCH_EMPTY_TITLE, for one, stores "placeholder.content.empty.title".
     */
    PREMATCH_COMBINABLE_NODATA_DESCRIPTION("placeholder.combinable.nodata.description"),
    PREMATCH_MARKET_LIST_EMPTY("prematch.list.empty"),
    PREMATCH_ERROR_TITLE("prematch.error.title"),
    PREMATCH_ERROR_SUBTITLE("prematch.error.subtitle"),
    PREMATCH_EMPTY_TITLE("placeholder.content.empty.title"),
    PREMATCH_EMPTY_SUBTITLE("placeholder.content.empty.subtitle"),
    /**
     * Tab and title keys sit under "competition.tab.", although the constants begin PREMATCH.
     */
    PREMATCH_TAB_DETAIL("competition.tab.detail"),
    PREMATCH_TAB_STATISTICS("competition.tab.statistics"),
    PREMATCH_DETAIL_TITLE("competition.tab.title"),
    /**
     * Numbered button keys whose final segment matches each constant's suffix, 1 to 3.
     */
    PREMATCH_LIVE_BUTTON_1("prematch.live.button.1"),
    PREMATCH_LIVE_BUTTON_2("prematch.live.button.2"),
    PREMATCH_LIVE_BUTTON_3("prematch.live.button.3"),
    /**
     * Share-to-club keys pair a base key with a ".success" variant for title, subtitle,
     * description and primary button, e.g. "ticket.arena.share.club.title" and
     * "ticket.arena.share.club.title.success".
     */
    TICKET_ARENA_SHARE_CLUB_TITLE_SUCCESS("ticket.arena.share.club.title.success"),
    TICKET_ARENA_SHARE_CLUB_TITLE("ticket.arena.share.club.title"),
    TICKET_ARENA_SHARE_CLUB_PREPARE_BUTTON("ticket.arena.share.club.prepare.button"),
    TICKET_ARENA_SHARE_CLUB_SHOW_BUTTON("ticket.arena.share.club.show.button"),
    TICKET_ARENA_SHARE_CLUB_SUBTITLE_SUCCESS("ticket.arena.share.club.subtitle.success"),
    TICKET_ARENA_SHARE_CLUB_SUBTITLE("ticket.arena.share.club.subtitle"),
    TICKET_ARENA_SHARE_CLUB_DESCRIPTION_SUCCESS("ticket.arena.share.club.description.success"),
    TICKET_ARENA_SHARE_CLUB_DESCRIPTION("ticket.arena.share.club.description"),
    TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON_SUCCESS("ticket.arena.share.club.primary.button.success"),
    TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON("ticket.arena.share.club.primary.button"),
    /**
     * Bottom sheet keys add a "bottom.sheet" segment; the checkbox error key sits directly under
     * "share.club" instead.
     */
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_TITLE("ticket.arena.share.club.bottom.sheet.title"),
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONTENT("ticket.arena.share.club.bottom.sheet.content"),
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CHECKBOX("ticket.arena.share.club.bottom.sheet.checkbox"),
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CANCEL("ticket.arena.share.club.bottom.sheet.cancel"),
    TICKET_ARENA_SHARE_CLUB_CHECKBOX_ERROR("ticket.arena.share.club.checkbox.error"),
    TICKET_ARENA_GENERAL_ERROR("ticket.arena.general.error"),
    /**
     * Two of the six toast keys end in camel-cased segments, "finishRegistration" and
     * "verifyRegistration". The banned and verify keys each have a ".desc" extension, and the
     * banned description has a further ".until" form.
     */
    TICKET_ARENA_SHARE_TOAST_BANNED_DESC_UNTIL("evlaFen.share.toast.banned.desc.until"),
    TICKET_ARENA_SHARE_TOAST_BANNED_DESC("evlaFen.share.toast.banned.desc"),
    TICKET_ARENA_SHARE_TOAST_BANNED("evlaFen.share.toast.banned"),
    TICKET_ARENA_SHARE_TOAST_FINISH_REGISTRATION("evlaFen.share.toast.finishRegistration"),
    TICKET_ARENA_SHARE_TOAST_VERIFY_REGISTRATION("evlaFen.share.toast.verifyRegistration"),
    TICKET_ARENA_SHARE_TOAST_VERIFY_REGISTRATION_DESC("evlaFen.share.toast.verifyRegistration.desc"),
    /**
     * The container title is stored as plain "ticket.title", outside the "betslipcontainer." stem
     * that the rest of this block uses.
     */
    BETSLIPCONTAINER_CONTENT_TITLE("ticket.title"),
    BETSLIPCONTAINER_CONTENT_TAB_ADVANCED("betslipcontainer.content.tab.advanced"),
    BETSLIPCONTAINER_CONTENT_TAB_BASIC("betslipcontainer.content.tab.basic"),
    BETSLIPCONATINER_CONTENT_COMBINATIONS_GROUP("betslipcontainer.content.combinations.group"),
    BETSLIPCONATINER_CONTENT_COMBINATIONS_COMBINATION("betslipcontainer.content.combinations.combination"),
    BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_SUBTITLE("betslipcontainer.content.emptybetslip.subtitle"),
    BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_TITLE("betslipcontainer.content.emptybetslip.title"),
    /**
     * Financial keys join words in lowercase, e.g. "totalodds" and "potentialwin". The tax amount
     * constant stores "wintax" and the processing fee one stores "fee", so the names and segments
     * differ.
     */
    BETSLIPCONTAINER_CONTENT_FINANCIAL_TOTAL_ODD("betslipcontainer.content.financials.totalodds"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_STAKE_TOTAL("betslipcontainer.content.financials.staketotal"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_POTENTIAL("betslipcontainer.content.financials.potentialwin"),
    /**
     * The stored segment "payintaxcoefficient" is longer than the TAX_COEFFICIENT part of the
     * name.
     */
    BETSLIPCONTAINER_CONTENT_FINANCIAL_TAX_COEFFICIENT("betslipcontainer.content.financials.payintaxcoefficient"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_GROSS_WIN("betslipcontainer.content.financials.grosswin"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_NET_WIN("betslipcontainer.content.financials.netwin"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_SECOND_WIN("betslipcontainer.content.financials.secondwin"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_LOYALTY_POINTS_GAINED("betslipcontainer.content.financials.loyaltypointsgained"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_LOYALTY_POINTS_STAKE("betslipcontainer.content.financials.loyaltypointsstake"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_HANDLING_FEE("betslipcontainer.content.financials.handlingfee"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_NET_STAKE("betslipcontainer.content.financials.netstake"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_WINNING("betslipcontainer.content.financials.winning"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_BONUS("betslipcontainer.content.financials.bonus"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_TAX_AMOUNT("betslipcontainer.content.financials.wintax"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_PROCESSING_FEE("betslipcontainer.content.financials.fee"),
    BETSLIPCONTAINER_CONTENT_FINANCIAL_APPLY_FOR_CHAMPIONSHIP("betslipcontainer.content.financials.applyforchampionship"),
    /**
     * The error keys drop the "content" segment that their names carry, e.g.
     * "betslipcontainer.error.title".
     */
    BETSLIPCONTAINER_CONTENT_ERROR_TITLE("betslipcontainer.error.title"),
    BETSLIPCONTAINER_CONTENT_ERROR_RETRY("betslipcontainer.error.retry"),
    /**
     * The pay variants extend "betslipcontainer.footer.pay" by one or two dotted segments, e.g.
     * ".points" and ".and.bet".
     */
    BETSLIPCONTAINER_FOOTER_LOGGIN("betslipcontainer.footer.loggin"),
    BETSLIPCONTAINER_FOOTER_PAY("betslipcontainer.footer.pay"),
    BETSLIPCONTAINER_FOOTER_PAY_POINTS("betslipcontainer.footer.pay.points"),
    BETSLIPCONTAINER_FOOTER_PAY_UNSUPPORTED("betslipcontainer.footer.pay.unsupported"),
    BETSLIPCONTAINER_FOOTER_PREPARE("betslipcontainer.footer.prepare"),
    BETSLIPCONTAINER_FOOTER_PAY_AND_BET("betslipcontainer.footer.pay.and.bet"),
    /**
     * Delete confirmation keys sit under "modal.delete".
     */
    BETSLIPCONTAINER_DELETE_TITLE("betslipcontainer.modal.delete.title"),
    BETSLIPCONTAINER_DELETE_TEXT("betslipcontainer.modal.delete.text"),
    BETSLIPCONTAINER_DELETE_BUTTON_CONFIRM("betslipcontainer.modal.delete.button.confirm"),
    BETSLIPCONTAINER_JALVEDOR_TYPE_TITLE("betslipcontainer.header.betsliptype.type.title"),
    /**
     * Pattern key: the identifier ends in "%s", and getIdentifier returns it with the placeholder
     * intact. String.format with "x" turns it into "betslipcontainer.header.betsliptype.type.x".
     */
    BETSLIPCONTAINER_JALVEDOR_TYPE("betslipcontainer.header.betsliptype.type.%s"),
    BETSLIPCONTAINER_LEG_HEADER_ODDS("betslipcontainer.leg.header.odds"),
    /**
     * Singular and plural selection headers are separate keys.
     */
    BETSLIPCONTAINER_LEG_HEADER_SELECTION_SINGULAR("betslipcontainer.leg.header.selection.singular"),
    BETSLIPCONTAINER_LEG_HEADER_SELECTION_PLURAL("betslipcontainer.leg.header.selection.plural"),
    BETSLIPCONTAINER_CONTENT_GROUPS_FIX("betslipcontainer.content.groups.fix"),
    BETSLIPCONTAINER_RETAIL_SWITCHER("betslipcontainer.content.retail.switcher"),
    /**
     * Stored as "bettinghistory.win.info.title", a stem no other constant uses, although the
     * constant sits in the container block.
     */
    BETSLIPCONTAINER_LIST_ERRORS("bettinghistory.win.info.title"),
    /**
     * Breakdown column keys under "content.breakdown.column". The plural errors key appends
     * ".plural", and the win keys add ".from" and ".to" to "win".
     */
    BETSLIPCONTAINER_ERRORS("betslipcontainer.content.breakdown.column.errors"),
    BETSLIPCONTAINER_ERRORS_PLURAL_NEW_DESIGN("betslipcontainer.content.breakdown.column.errors.plural"),
    BETSLIPCONTAINER_WIN_FROM("betslipcontainer.content.breakdown.column.win.from"),
    BETSLIPCONTAINER_WIN_TO("betslipcontainer.content.breakdown.column.win.to"),
    /**
     * Prepared-ticket modal keys and their buttons under "modal."; the shared key further down
     * ends in "share.shared.text".
     */
    BETSLIPCONTAINER_MODAL_PREPARED_TEXT("betslipcontainer.modal.prepared.text"),
    BETSLIPCONTAINER_MODAL_PREPARED_HEADLINE("betslipcontainer.modal.prepared.headline"),
    BETSLIPCONTAINER_MODAL_BUTTON_OPEN_DETAIL("betslipcontainer.modal.button.open.detail"),
    BETSLIPCONTAINER_MODAL_BUTTON_RETAIL("betslipcontainer.modal.button.retail"),
    BETSLIPCONTAINER_MODAL_BUTTON_SHARE("betslipcontainer.modal.button.share"),
    BETSLIPCONTAINER_MODAL_BUTTON_RECREATE("betslipcontainer.modal.button.recreate"),
    BETSLIPCONTAINER_MODAL_EVLAFEN_SHARED("betslipcontainer.modal.evlafen.share.shared.text"),
    BETSLIPCONTAINER_PREPARE_TITLE("betslipcontainer.prepare.title"),
    BETSLIPCONTAINER_PREPARE_SUCCESS_TITLE("betslipcontainer.prepare.success.title"),
    BETSLIPCONTAINER_PREPARE_ERROR_TITLE("betslipcontainer.prepare.error.title"),
    /**
     * COMBINED_BETSLIPS constants map to "betslipcontainer." keys. Settings keys camel-case
     * multi-word parts, such as "defaultStake" and "oddChanges.acceptAll".
     */
    COMBINED_BETSLIPS_SETTINGS_TITLE("betslipcontainer.modal.settings.title"),
    COMBINED_BETSLIPS_SETTINGS_ACCEPT("betslipcontainer.modal.settings.accept"),
    COMBINED_BETSLIPS_SETTINGS_DEFAULT_STAKE("betslipcontainer.modal.settings.defaultStake"),
    COMBINED_BETSLIPS_SETTINGS_PREDEFINED_AMOUNTS("betslipcontainer.modal.settings.predefinedAmounts"),
    /**
     * ACCEPT, RISING and MANUAL store "acceptAll", "onlyRising" and "doNotAccept", so the names
     * hint only partly at the keys.
     */
    COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_ACCEPT("betslipcontainer.modal.settings.oddChanges.acceptAll"),
    COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_RISING("betslipcontainer.modal.settings.oddChanges.onlyRising"),
    COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL("betslipcontainer.modal.settings.oddChanges.doNotAccept"),
    /**
     * View keys use "jalvedorView"; ADVANCED_CALCULATIONS stores the short "calcView".
     */
    COMBINED_BETSLIPS_SETTINGS_JALVEDOR_TITLE("betslipcontainer.modal.settings.jalvedorView.title"),
    COMBINED_BETSLIPS_SETTINGS_JALVEDOR_ADVANCED_LEGS("betslipcontainer.modal.settings.jalvedorView.legsView"),
    COMBINED_BETSLIPS_SETTINGS_JALVEDOR_ADVANCED_CALCULATIONS("betslipcontainer.modal.settings.jalvedorView.calcView"),
    COMBINED_BETSLIPS_SETTINGS_ERROR("betslipcontainer.modal.settings.error"),
    COMBINED_BETSLIPS_SETTINGS_INVALID_INPUT("betslipcontainer.modal.settings.invalidInput"),
    /**
     * Stake input keys under "stakeInput"; the account and points keys extend
     * "paymentType.balance".
     */
    COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_TITLE("betslipcontainer.stakeInput.paymentType.title"),
    COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_SUBTITLE("betslipcontainer.stakeInput.paymentType.subtitle"),
    COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_POINTS("betslipcontainer.stakeInput.paymentType.points"),
    COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_TITLE("betslipcontainer.stakeInput.paymentType.balance"),
    COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_ACCOUNT("betslipcontainer.stakeInput.paymentType.balance.account"),
    COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_POINTS("betslipcontainer.stakeInput.paymentType.balance.points"),
    COMBINED_BETSLIPS_STAKE_PAYMENT_AMOUNT("betslipcontainer.stakeInput.paymentAmount.title"),
    COMBINED_BETSLIPS_STAKE_PAYMENT_CONFIRM("betslipcontainer.stakeInput.paymentAmount.confirm"),
    /**
     * Bonus keys mix separators inside the last segment. Button and detail keys use underscores,
     * e.g. "button_buynow" and "activate_title", while the rest are dot-separated.
     */
    COMBINED_BETSLIPS_BONUSES_TITLE("betslipcontainer.bonuses.title"),
    COMBINED_BETSLIPS_BONUSES_ACTIVE_TITLE("betslipcontainer.bonuses.active.title"),
    COMBINED_BETSLIPS_BONUSES_SHOP_TITLE("betslipcontainer.bonuses.shop.title"),
    COMBINED_BETSLIPS_BONUSES_BUTTON_BUYNOW("betslipcontainer.bonuses.button_buynow"),
    /**
     * BUY_BUY_PRICE stores "bonuses.buy.price", and its _VALUE form adds ".value".
     * COMBINED_BETSLIPS_BONUSES_BUY_PRICE below stores a different key, "bonuses.price".
     */
    COMBINED_BETSLIPS_BONUSES_BUY_BUY_PRICE("betslipcontainer.bonuses.buy.price"),
    COMBINED_BETSLIPS_BONUSES_BUY_BUY_PRICE_VALUE("betslipcontainer.bonuses.buy.price.value"),
    COMBINED_BETSLIPS_BONUSES_INFO_STATE_SHOW("betslipcontainer.bonuses.info.state.show"),
    COMBINED_BETSLIPS_BONUSES_INFO_STATE_ERROR("betslipcontainer.bonuses.info.state.error"),
    COMBINED_BETSLIPS_BONUSES_INFO_STATE_SUCCESS("betslipcontainer.bonuses.info.state.success"),
    COMBINED_BETSLIPS_BONUSES_NO_TITLE("betslipcontainer.bonuses.no.title"),
    COMBINED_BETSLIPS_BONUSES_NO_SUBTITLE("betslipcontainer.bonuses.no.subtitle"),
    COMBINED_BETSLIPS_BONUSES_BUY_PRICE("betslipcontainer.bonuses.price"),
    COMBINED_BETSLIPS_BONUSES_TYPE("betslipcontainer.bonuses.type"),
    COMBINED_BETSLIPS_BONUSES_STATUS("betslipcontainer.bonuses.status"),
    COMBINED_BETSLIPS_BONUSES_VALUE("betslipcontainer.bonuses.value"),
    COMBINED_BETSLIPS_BONUSES_REQUIREMENTS("betslipcontainer.bonuses.requirements"),
    COMBINED_BETSLIPS_BONUSES_DESCRIPTION("betslipcontainer.bonuses.description"),
    COMBINED_BETSLIPS_BONUSES_GENERAL("betslipcontainer.bonuses.general"),
    COMBINED_BETSLIPS_BONUSES_SPORT("betslipcontainer.bonuses.sport"),
    COMBINED_BETSLIPS_BONUSES_BUTTON_SEEBONUS("betslipcontainer.bonuses.button_seebonus"),
    COMBINED_BETSLIPS_BONUSES_BUTTON_ACTIVATE("betslipcontainer.bonuses.button_activate"),
    COMBINED_BETSLIPS_BONUSES_ACTION_STATE("betslipcontainer.bonuses.action.state"),
    COMBINED_BETSLIPS_BONUSES_DETAIL_TERMS("betslipcontainer.bonuses.detail.terms"),
    COMBINED_BETSLIPS_BONUSES_DETAIL_ACTIVATE_TITLE("betslipcontainer.bonuses.detail.activate_title"),
    COMBINED_BETSLIPS_BONUSES_DETAIL_BUTTON_OK("betslipcontainer.bonuses.detail.button_ok"),
    COMBINED_BETSLIPS_BONUSES_DETAIL_BUTTON_NOK("betslipcontainer.bonuses.detail.button_nok"),
    /**
     * Status keys; WAGERING and WAGERING_BE are separate entries, "wagering" and "wagering_be".
     */
    COMBINED_BETSLIPS_BONUSES_STATUS_OFFERED("betslipcontainer.bonuses.status.offered"),
    COMBINED_BETSLIPS_BONUSES_STATUS_ACTIVE("betslipcontainer.bonuses.status.active"),
    COMBINED_BETSLIPS_BONUSES_STATUS_DEPOSITED("betslipcontainer.bonuses.status.deposited"),
    COMBINED_BETSLIPS_BONUSES_STATUS_WAGERING("betslipcontainer.bonuses.status.wagering"),
    COMBINED_BETSLIPS_BONUSES_STATUS_CANCELLED("betslipcontainer.bonuses.status.cancelled"),
    COMBINED_BETSLIPS_BONUSES_STATUS_FINISHED("betslipcontainer.bonuses.status.finished"),
    COMBINED_BETSLIPS_BONUSES_STATUS_REWARD("betslipcontainer.bonuses.status.reward"),
    COMBINED_BETSLIPS_BONUSES_STATUS_EXPIRED("betslipcontainer.bonuses.status.expired"),
    COMBINED_BETSLIPS_BONUSES_STATUS_COMPLETED("betslipcontainer.bonuses.status.completed"),
    COMBINED_BETSLIPS_BONUSES_STATUS_WAGERING_BE("betslipcontainer.bonuses.status.wagering_be"),
    COMBINED_BETSLIPS_BONUSES_STATUS_AVAILABLE("betslipcontainer.bonuses.status.available"),
    /**
     * Type keys put underscores between words, e.g. "risk_free_bet", unlike the joined words of
     * the financial keys.
     */
    COMBINED_BETSLIPS_BONUSES_TYPE_DIRECT_CASH("betslipcontainer.bonuses.type.direct_cash"),
    COMBINED_BETSLIPS_BONUSES_TYPE_BONUS_MONEY("betslipcontainer.bonuses.type.bonus_money"),
    COMBINED_BETSLIPS_BONUSES_TYPE_DEPOSIT_BONUS("betslipcontainer.bonuses.type.deposit_bonus"),
    COMBINED_BETSLIPS_BONUSES_TYPE_RISK_FREE_BET("betslipcontainer.bonuses.type.risk_free_bet"),
    COMBINED_BETSLIPS_BONUSES_TYPE_ODDS_MULTIPLIER("betslipcontainer.bonuses.type.odds_multiplier"),
    COMBINED_BETSLIPS_BONUSES_TYPE_RFB_WITH_DEPOSIT("betslipcontainer.bonuses.type.rfb_with_deposit"),
    COMBINED_BETSLIPS_BONUSES_TYPE_DEPOSIT_WITHOUT_WAGERING("betslipcontainer.bonuses.type.deposit_without_wagering"),
    /**
     * Pattern key like the jalvedor type one. "betslipcontainer.alert.%s" formatted with "x"
     * becomes "betslipcontainer.alert.x". The placeholder is the last segment, so only the final
     * dot-separated part varies.
     */
    BETSLIPCONTAINER_ALERT_TYPE("betslipcontainer.alert.%s"),
    /**
     * Message keys use the "ticket.cb.messages" stem, but MESSAGE_ACCEPT is stored as
     * "ticket.button.accept", outside it.
     */
    BETSLIPCONTAINER_MESSAGE_TITLE("ticket.cb.messages.title"),
    BETSLIPCONTAINER_MESSAGE_REMOVE("ticket.cb.messages.remove.button"),
    BETSLIPCONTAINER_MESSAGE_ACCEPT("ticket.button.accept"),
    /**
     * Six overask keys under one stem: title, subtitle, offer, time, accept and decline.
     */
    BETSLIPCONTAINER_OVERASK_TITLE("betslipcontainer.overask.title"),
    BETSLIPCONTAINER_OVERASK_SUBTITLE("betslipcontainer.overask.subtitle"),
    BETSLIPCONTAINER_OVERASK_OFFER("betslipcontainer.overask.offer"),
    BETSLIPCONTAINER_OVERASK_TIME("betslipcontainer.overask.time"),
    BETSLIPCONTAINER_OVERASK_ACCEPT("betslipcontainer.overask.accept"),
    BETSLIPCONTAINER_OVERASK_DECLINE("betslipcontainer.overask.decline"),
    /**
     * History keys use "betsliphistoryoverview." with underscores inside multi-word segments, e.g.
     * "no_tickets_desc". A few differ: "ticketNumber" is camel-cased, and "real.winnings" uses
     * dots.
     */
    JALVEDOR_HISTORY_TITLE("betsliphistoryoverview.title"),
    JALVEDOR_HISTORY_ERROR_NO_TICKETS("betsliphistoryoverview.no_tickets"),
    JALVEDOR_HISTORY_ERROR_NO_TICKETS_DESCRIPTION("betsliphistoryoverview.no_tickets_desc"),
    JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS("betsliphistoryoverview.filter_no_tickets"),
    JALVEDOR_HISTORY_SHARE_SELECTED_COUNT("betsliphistoryoverview.share_selected_count"),
    JALVEDOR_HISTORY_SHARE_SHARE_BUTTON("betsliphistoryoverview.share_share_button"),
    JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_DESCRIPTION("betsliphistoryoverview.filter_no_tickets_desc"),
    JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_ACTION("betsliphistoryoverview.filter_no_tickets_action"),
    JALVEDOR_HISTORY_GO_TO_HOME_PAGE("betsliphistoryoverview.go_to_home_page"),
    JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN("betsliphistoryoverview.not_logged_in"),
    JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN_DESCRIPTION("betsliphistoryoverview.not_logged_in_desc"),
    JALVEDOR_HISTORY_ERROR_LOAD_FAILED("betsliphistoryoverview.load_failed"),
    JALVEDOR_HISTORY_ERROR_LOAD_FAILED_DESCRIPTION("betsliphistoryoverview.load_failed_desc"),
    JALVEDOR_HISTORY_RELOAD("betsliphistoryoverview.reload"),
    /**
     * The legs count key is stored outside the history stem, as "ticket.notification.items.count".
     */
    JALVEDOR_HISTORY_LEGS_COUNT("ticket.notification.items.count"),
    JALVEDOR_HISTORY_CASH_OUT("betsliphistoryoverview.cashout"),
    /**
     * DEPOSIT stores "stake" and ODD stores "odds", so these names differ from their keys.
     */
    JALVEDOR_HISTORY_DEPOSIT("betsliphistoryoverview.stake"),
    JALVEDOR_HISTORY_ODD("betsliphistoryoverview.odds"),
    JALVEDOR_HISTORY_REAL_WINNINGS("betsliphistoryoverview.real.winnings"),
    JALVEDOR_HISTORY_POSSIBLE_WINNINGS("betsliphistoryoverview.possible.winnings"),
    JALVEDOR_HISTORY_RETURNED("betsliphistoryoverview.returned"),
    /**
     * This key and the filter type, category, status and mode keys below end in "%s" and are
     * returned unformatted. Formatting "betsliphistoryoverview.filter.status.%s" with "x" gives
     * "betsliphistoryoverview.filter.status.x". JALVEDOR_HISTORY_MODE and
     * JALVEDOR_HISTORY_FILTER_MODE are different patterns.
     */
    JALVEDOR_HISTORY_MODE("betsliphistoryoverview.mode.%s"),
    JALVEDOR_HISTORY_FILTER_TITLE("betsliphistoryoverview.filter.title"),
    JALVEDOR_HISTORY_FILTER_CLEAR_TITLE("betsliphistoryoverview.filter.clear.title"),
    JALVEDOR_HISTORY_FILTER_APPLY("betsliphistoryoverview.filter.apply"),
    JALVEDOR_HISTORY_FILTER_FROM_TITLE("betsliphistoryoverview.filter.from.title"),
    JALVEDOR_HISTORY_FILTER_TO_TITLE("betsliphistoryoverview.filter.to.title"),
    JALVEDOR_HISTORY_FILTER_TYPE_TITLE("betsliphistoryoverview.filter.filter_type.title"),
    JALVEDOR_HISTORY_FILTER_TYPE("betsliphistoryoverview.filter.filter_type.%s"),
    /**
     * The category title puts "category" before "filter", the reverse of the pattern key below it,
     * which uses "filter.category".
     */
    JALVEDOR_HISTORY_FILTER_CATEGORY_TITLE("betsliphistoryoverview.category.filter.title"),
    JALVEDOR_HISTORY_FILTER_CATEGORY("betsliphistoryoverview.filter.category.%s"),
    JALVEDOR_HISTORY_FILTER_STATUS_TITLE("betsliphistoryoverview.filter.status.title"),
    JALVEDOR_HISTORY_FILTER_STATUS("betsliphistoryoverview.filter.status.%s"),
    JALVEDOR_HISTORY_FILTER_MODE_TITLE("betsliphistoryoverview.filter.mode.title"),
    JALVEDOR_HISTORY_FILTER_MODE("betsliphistoryoverview.filter.mode.%s"),
    JALVEDOR_HISTORY_TICKET_NUMBER("betsliphistoryoverview.ticketNumber"),
    /**
     * Early cash-out keys under "betslipearlycashout."; the EC modal title adds an "ec" segment
     * before "modal".
     */
    JALVEDOR_EARLY_CASH_OUT_EC_MODAL_TITLE("betslipearlycashout.ec.modal.title"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_TITLE("betslipearlycashout.modal.accept.changes.title"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_MESSAGE("betslipearlycashout.modal.accept.changes.message"),
    /**
     * The three accept-change options end in uppercase segments, NONE, IGNORE and UPWARD. Java
     * string comparison is case-sensitive, so this case must be kept.
     */
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_NONE("betslipearlycashout.modal.accept.changes.NONE"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_IGNORE("betslipearlycashout.modal.accept.changes.IGNORE"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_UPWARD("betslipearlycashout.modal.accept.changes.UPWARD"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT("betslipearlycashout.modal.submit"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_REFRESH("betslipearlycashout.modal.refresh"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_CLOSE("betslipearlycashout.modal.close"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_SUCCESS_MESSAGE("betslipearlycashout.modal.success.message"),
    /**
     * Another %s pattern; formatting it with "x" gives
     * "betslipearlycashout.footer.message.statuses.x".
     */
    JALVEDOR_EARLY_CASH_OUT_FOOTER_MESSAGE_STATUSES_TYPE("betslipearlycashout.footer.message.statuses.%s"),
    TICKET_DETAIL_EARLYCASHOUT_PAYING_ERROR_TITLE("ticket.detail.earlycashout.paying.error.title"),
    /**
     * Logout keys; LOGOUT_ALL_OK stores "login.dialog.ok" rather than a logoutall key.
     */
    LOGOUT_ALL_TITLE("logoutall.automatic.logout.title"),
    LOGOUT_ALL_MESSAGE("logoutall.automatic.logout.message"),
    LOGOUT_ALL_OK("login.dialog.ok"),
    ODD_TOP_BADGE("odd.top.badge"),
    /**
     * Last constant: the semicolon ends the list, so a new constant needs a comma here and the
     * semicolon after it. Appending at the end keeps every existing ordinal unchanged.
     */
    PREMADE_AKO_ODDBOOSTER_TITLE("premade.ako.oddbooster.title");

    /**
     * Java creates enum constants before any static field declared after them, so values() here
     * already holds every constant, in declaration order. enumEntries turns that array into the
     * read-only list that getEntries hands out.
     */
    private static final EnumEntries<StringKey> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Final and set only by the constructor, so a constant's identifier never changes at runtime.
     * It holds the literal string from the declaration, including any %s.
     */
    private final String identifier;

    /**
     * Enum constructors are implicitly private, so only the declarations above create instances.
     * The argument is stored as given, with no check for null, empty or duplicate values.
     */
    StringKey(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns the same ENTRIES instance on every call, in declaration order: the first element is
     * ABOUT_COPYRIGHT and the last is PREMADE_AKO_ODDBOOSTER_TITLE.
     */
    public static EnumEntries<StringKey> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the stored key, not the constant name: CURRENCY_CZK.getIdentifier() is
     * "currencyCZK", while name() is "CURRENCY_CZK". No method here maps a key back to its
     * constant; valueOf("currencyCZK") matches on constant names and throws
     * IllegalArgumentException.
     */
    public final String getIdentifier() {
        return this.identifier;
    }
}
