/*
 * Maps each constant to a fixed tag string kept in the final text field and read through getText.
 * getEntries returns every constant in declaration order from a list built once at class load. The
 * texts repeat the constant names except for one, so code that compares tags must use getText
 * rather than name() or toString().
 */
package fortuna.core.test;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TestingTagsEnum {
    AcceptedTicket("AcceptedTicket"),
    /**
     * The text puts an underscore after "AcceptedTicket", giving
     * "AcceptedTicket_PrepareSameTicketButton", so a lookup built from name() would miss this tag.
     */
    AcceptedTicketPrepareSameTicketButton("AcceptedTicket_PrepareSameTicketButton"),
    AcceptedTicketShowTickets("AcceptedTicketShowTickets"),
    AcceptedTicketEvlaFenShareButton("AcceptedTicketEvlaFenShareButton"),
    /**
     * The FabButton constants share one prefix, so a prefix search on "FabButton" returns all
     * seven, FabButton itself included.
     */
    FabButton("FabButton"),
    FabButtonImg("FabButtonImg"),
    FabButtonMarketNumber("FabButtonMarketNumber"),
    FabButtonMarketNumberImg("FabButtonMarketNumberImg"),
    FabButtonTotalBet("FabButtonTotalBet"),
    FabButtonTotalOdd("FabButtonTotalOdd"),
    FabButtonTotalWin("FabButtonTotalWin"),
    ListOfMatches("ListOfMatches"),
    LiveCarousel("LiveCarousel"),
    LiveChatBanner("LiveChatBanner"),
    LiveOverviewDisclaimer("LiveOverviewDisclaimer"),
    LiveOverviewFavoritIcon("LiveOverviewFavoritIcon"),
    LiveOverviewLeagueMatches("LiveOverviewLeagueMatches"),
    LiveOverviewLeagueName("LiveOverviewLeagueName"),
    LiveOverviewLiveTag("LiveOverviewLiveTag"),
    LiveOverviewMarketCount("LiveOverviewMarketCount"),
    LiveOverviewMatchCard("LiveOverviewMatchCard"),
    LiveOverviewMatchCardCompetitor("LiveOverviewMatchCardCompetitor"),
    LiveOverviewMatchCardCompetitorIcon("LiveOverviewMatchCardCompetitorIcon"),
    LiveOverviewMatchCardCompetitorScore("LiveOverviewMatchCardCompetitorScore"),
    LiveOverviewMatchCardCompetitorPeriodScore("LiveOverviewMatchCardCompetitorPeriodScore"),
    LiveOverviewMatchCardCompetitorSection("LiveOverviewMatchCardCompetitorSection"),
    LiveOverviewMatchCardOddsSection("LiveOverviewMatchCardOddsSection"),
    LiveOverviewMatchCardTopSection("LiveOverviewMatchCardTopSection"),
    LiveOverviewStreamIcon("LiveOverviewStreamIcon"),
    LiveSportTab("LiveSportTab"),
    LiveTabs("LiveTabs"),
    /**
     * LiveOverviewMatchProgress and LiveOverviewMatchTime are declared after LiveTabs, apart from
     * the other LiveOverview constants; ordinal() and the getEntries order follow declaration, so
     * moving or inserting lines shifts both.
     */
    LiveOverviewMatchProgress("LiveOverviewMatchProgress"),
    LiveOverviewMatchTime("LiveOverviewMatchTime"),
    LiveDetailTab("LiveDetailTab"),
    LiveDetailTabScoreboard("LiveDetailTabScoreboard"),
    OddButton("OddButton"),
    PrematchDetailTab("PrematchDetailTab"),
    PrematchDetailTabs("PrematchDetailTabs"),
    PrematchDetailToolbar("PrematchDetailToolbar"),
    PrematchFilters("PrematchFilters"),
    PrematchLeague("PrematchLeague"),
    PrematchOverview("PrematchOverview"),
    PrematchOverviewBetBuilder("PrematchOverviewBetBuilder"),
    PrematchOverviewFilters("PrematchOverviewFilters"),
    PrematchOverviewMirrorButton("PrematchOverviewMirrorButton"),
    PrematchOverviewMatchCardOddsSection("PrematchOverviewMatchCardOddsSection"),
    PrematchSport("PrematchSport"),
    PrematchSportCount("PrematchSportCount"),
    /**
     * These toolbar and account tags share no common prefix, so unlike the groups above they
     * cannot be gathered by a prefix search.
     */
    BackArrowButton("BackArrowButton"),
    MyAccountButton("MyAccountButton"),
    MyAccountIcon("MyAccountIcon"),
    MyAccountText("MyAccountText"),
    SearchButton("SearchButton"),
    Toolbar("Toolbar"),
    ToolbarContent("ToolbarContent"),
    Filter("Filter"),
    ExploreCarousel("ExploreCarousel"),
    HelpAndContactItem("HelpAndContactItem"),
    HelpAndContactTitle("HelpAndContactTitle"),
    MenuCarousel("MenuCarousel"),
    MenuCarouselItem("MenuCarouselItem"),
    PlayCarousel("PlayCarousel"),
    RibonCardName("RibonCardName"),
    SettingItem("SettingItem"),
    SettingItemText("SettingItemText"),
    SettingTitle("SettingTitle"),
    VegasCrossSellGame("VegasCrossSellGame"),
    VegasCrossSellTitle("VegasCrossSellTitle"),
    ChatBanner("ChatBanner"),
    /**
     * Homepage is itself a prefix of every following Homepage constant, so an exact match is
     * needed to tell it apart from, for example, HomepageFooter.
     */
    Homepage("Homepage"),
    HomepageLiveEvents("HomepageLiveEvents"),
    HomepageLiveEventsSeeAllButton("HomepageLiveEventsSeeAllButton"),
    HomepageLiveEventsMatchCard("HomepageLiveEventsMatchCard"),
    HomepageLiveEventsLeagueStripe("HomepageLiveEventsLeagueStripe"),
    HomepageLiveEventsSportTab("HomepageLiveEventsSportTab"),
    HomepagePrematchSeeAllButton("HomepagePrematchSeeAllButton"),
    HomepagePrematchMatchCard("HomepagePrematchMatchCard"),
    HomepageTopCompetitions("HomepageTopCompetitions"),
    HomepageCarousel("HomepageCarousel"),
    HomepageBettingMarathons("HomepageBettingMarathons"),
    HomepageFooter("HomepageFooter"),
    HomepageEvlaFenSection("HomepageEvlaFenSection"),
    HomepageEvlaFenButton("HomepageEvlaFenButton"),
    HomepageKycBanner("HomepageKycBanner"),
    HomepageUpcomingEvents("HomepageUpcomingEvents"),
    JalvedorHistoryItemCard("JalvedorHistoryItemCard"),
    JalvedorHistoryItemEarlyCashOutButton("JalvedorHistoryItemEarlyCashOutButton"),
    TicketPickerButton("TicketPickerButton"),
    TicketDetailActionItem("TicketDetailActionItem"),
    /**
     * EvlaFenCards and EvlaFenCard differ only by the trailing s, so a startsWith check on
     * "EvlaFenCard" matches both.
     */
    EvlaFenCards("EvlaFenCards"),
    EvlaFenCard("EvlaFenCard"),
    EvlaFenSegmentationFilter("EvlaFenSegmentationFilter"),
    EvlaFenFilterButton("EvlaFenFilterButton"),
    EvlaFenTab("EvlaFenTab"),
    EvlaFenTabs("EvlaFenTabs"),
    EvlaFenUserInspirations("EvlaFenUserInspirations"),
    EvlaFenTopBettorsItem("EvlaFenTopBettorsItem"),
    EvlaFenTimeFilters("EvlaFenTimeFilters"),
    EvlaFenStake("EvlaFenStake"),
    EvlaFenOdd("EvlaFenOdd"),
    EvlaFenThird("EvlaFenThird"),
    EvlaFenFaqSection("EvlaFenFaqSection"),
    EvlaFenEmptyTickets("EvlaFenEmptyTickets"),
    EvlaFenLeaderboardInspiration("EvlaFenLeaderboardInspiration"),
    EvlaFenLeaderboard("EvlaFenLeaderboard"),
    EvlaFenTopTab("EvlaFenTopTab");

    /**
     * Built once from values() during class initialisation, so getEntries hands out the same list
     * on every call instead of a fresh array as values() does.
     */
    private static final EnumEntries<TestingTagsEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set only in the constructor and never changed afterwards.
     */
    private final String text;

    /**
     * Enum constructors are implicitly private, so texts come only from the declarations above.
     */
    TestingTagsEnum(String text) {
        this.text = text;
    }

    public static EnumEntries<TestingTagsEnum> getEntries() {
        return ENTRIES;
    }

    public final String getText() {
        return this.text;
    }
}
