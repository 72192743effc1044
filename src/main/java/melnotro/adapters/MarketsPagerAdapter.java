/*
 * Feeds a ViewPager2 with the tabs of a match screen. The markets tab is always present; stake
 * split, bet builder, generic statistics, UFC statistics and analysis tabs are added when the
 * current match has them. updateMatch stores the match data and flags, and only when one of them
 * changed does it rebuild the ordered pageTypes list and notify the pager. The count, ids, view
 * types, titles and fragments are all read from that list. Each fragment the pager asks for is
 * recorded by page type in fragmentCache, which selectPage and getCurrentFragment use to refresh
 * the selected tab's fragment.
 */
package melnotro.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cz.pelvalin.fortuna.fragments.markets.MarketsFragment;
import cz.pelvalin.fortuna.fragments.prematch.BetBuilderInfoFragment;
import cz.pelvalin.fortuna.fragments.prematch.LegacyStakeSplitFragment;
import cz.pelvalin.fortuna.fragments.prematch.MarketsAnalyticsFragment;
import cz.pelvalin.fortuna.fragments.prematch.MarketsStatisticsFragment;
import cz.pelvalin.fortuna.fragments.prematch.UfcMatchStatisticsFragment;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.feature.prematch.presentation.model.PageType;

import app.sport.theme.Refreshable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class MarketsPagerAdapter extends FragmentStateAdapter {
    public final TranslationsRepository translations;
    /**
     * Keeps the last fragment created for each page type. An entry is overwritten when its page is
     * created again and is never removed here.
     */
    public final Map<PageType, Fragment> fragmentCache;
    public final List<PageType> pageTypes;
    public String matchId;
    public String homeName;
    public String awayName;
    public boolean hasAnalytics;
    public boolean hasGenericStats;
    public PageType selectedPageType;
    public Integer betBuilderId;
    public String betBuilderTitle;
    public boolean hasStakeSplit;
    public boolean hasBetBuilder;

    public MarketsPagerAdapter(Fragment fragment, TranslationsRepository translations) {
        super(fragment);
        this.translations = translations;
        fragmentCache = new LinkedHashMap();
        pageTypes = new ArrayList();
        // betBuilderId is still null at this point, so this is always false and the first rebuild
        // yields only the MARKETS page.
        this.hasBetBuilder = this.betBuilderId != null;

        rebuildPages();
    }

    public final boolean hasUfcStats() {
        return homeName != null && awayName != null;
    }

    /**
     * True whenever rebuildPages would list any tab besides MARKETS.
     */
    public final boolean hasExtraPages() {
        return hasAnalytics || hasBetBuilder || hasGenericStats || hasStakeSplit || hasUfcStats();
    }

    /**
     * Returns -1 when the type is not currently listed. For example, with pages MARKETS,
     * STAKE_SPLIT and ANALYSIS, indexOfPage(ANALYSIS) is 2.
     */
    public final int indexOfPage(PageType pageType) {
        int i = 0;
        for (PageType page : pageTypes) {
            if (page == pageType) return i;
            i++;
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        return pageTypes.size();
    }

    // Item ids are the ordinals of the page types.
    @Override
    public final long getItemId(int pos) {
        // Using the enum ordinal keeps a page's id stable when other tabs appear or vanish. This
        // lets FragmentStateAdapter keep the fragments of pages that stay and drop the fragments
        // of pages that went.
        return pageTypes.get(pos).ordinal();
    }

    @Override
    public final int getItemViewType(int pos) {
        return pageTypes.get(pos).getViewTypeCode();
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Reverses getItemId by indexing PageType.values() with the id, so ids must come from
        // getItemId; a value outside the enum's range throws.
        return pageTypes.contains(PageType.values()[(int) itemId]);
    }

    public final String getTabTitle(int pos) {
        PageType pageType = this.pageTypes.get(pos);

        switch (pageType) {
            case MARKETS:
                return this.translations.translate("prematch.tab.markets");
            case GENERIC_STATS:
            // Both statistics pages share one tab title.
            case UFC_STATS:
                return this.translations.translate("prematch.tab.statistics");
            case ANALYSIS:
                return this.translations.translate("prematch.match.analytics");
            case BET_BUILDER:
                return this.translations.translate("bet_builder.tab");
            case STAKE_SPLIT:
                return this.translations.translate("prematch.tab.stake.split");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Fragment createFragment(int pos) {
        PageType pageType = pageTypes.get(pos);
        Fragment fragment;

        switch (pageType) {
            case MARKETS:
                fragment = new MarketsFragment();
                break;
            case GENERIC_STATS:
                // The generic statistics and stake split fragments learn whether their page was
                // the selected one only once, at creation time.
                fragment = MarketsStatisticsFragment.Companion.newInstance(isSelectedPage(pageType));
                break;
            case UFC_STATS:
                String h = homeName;
                // UFC_STATS is listed only when hasUfcStats saw both names, so awayName is also
                // non-null here.
                if (h == null) throw new IllegalStateException("Required value was null.".toString());
                UfcMatchStatisticsFragment.Companion companion = UfcMatchStatisticsFragment.Companion;
                fragment = companion.newInstance(h, awayName);
                break;
            case ANALYSIS:
                String m = matchId;
                // ANALYSIS and BET_BUILDER both need a matchId; without one, creating either page
                // throws IllegalStateException.
                if (m == null) throw new IllegalStateException("Required value was null.".toString());
                fragment = MarketsAnalyticsFragment.Companion.newInstance(m);
                break;
            case BET_BUILDER:
                String mid = matchId;
                if (mid == null) throw new IllegalStateException("Required value was null.".toString());
                fragment = BetBuilderInfoFragment.Companion.newInstance(betBuilderId, betBuilderTitle, mid);
                break;
            case STAKE_SPLIT:
                fragment = LegacyStakeSplitFragment.Companion.newInstance(isSelectedPage(pageType));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Recorded so that getCurrentFragment can reach this fragment later.
        fragmentCache.put(pageType, fragment);
        return fragment;
    }

    public final boolean isSelectedPage(PageType pageType) {
        return this.selectedPageType == pageType;
    }

    public final void selectPage(int pos) {
        // The argument is converted with PageType.fromViewTypeCode. The fragment cached for the
        // resulting type is then refreshed, but only if one exists and it is Refreshable.
        this.selectedPageType = PageType.Companion.fromViewTypeCode(pos);
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            Refreshable refreshable = (currentFragment instanceof Refreshable) ? (Refreshable) currentFragment : null;
            if (refreshable != null) {
                refreshable.refresh();
            }
        }
    }

    public final Fragment getCurrentFragment() {
        return fragmentCache.get(selectedPageType);
    }

    public final void updateMatch(
            String matchId,
            String homeName,
            String homeUrl,
            String awayName,
            Integer betBuilderId,
            boolean hasGenericStats,
            boolean hasAnalytics,
            boolean hasStakeSplit
    ) {
        // The bet builder id and title are stored on every call, and the homeUrl argument becomes
        // betBuilderTitle. Below, only whether an id is present counts as a change. Swapping one
        // non-null id for another therefore does not rebuild pages, and bet builder fragments
        // already created keep the id they were given.
        this.betBuilderId = betBuilderId;
        this.betBuilderTitle = homeUrl;
        boolean hasBetBuilder = betBuilderId != null;

        // Pages are rebuilt only when something that decides the tabs has changed.
        boolean changed = (!Objects.equals(this.matchId, matchId)
                || !Objects.equals(this.homeName, homeName)
                || !Objects.equals(this.awayName, awayName)
                || this.hasAnalytics != hasAnalytics
                || this.hasGenericStats != hasGenericStats
                || this.hasBetBuilder != hasBetBuilder
                || this.hasStakeSplit != hasStakeSplit
        );

        if (changed) {
            this.matchId = matchId;
            this.homeName = homeName;
            this.awayName = awayName;
            this.hasAnalytics = hasAnalytics;
            this.hasGenericStats = hasGenericStats;
            this.hasBetBuilder = hasBetBuilder;
            this.hasStakeSplit = hasStakeSplit;

            // pageTypes must be rebuilt before notifyDataSetChanged so that the pager reads the
            // new count and ids.
            rebuildPages();
            notifyDataSetChanged();
        }
    }

    public final void rebuildPages() {
        // The order of the adds fixes the tab order. For example, with only hasStakeSplit and
        // hasAnalytics set, the pages are MARKETS, STAKE_SPLIT, ANALYSIS.
        pageTypes.clear();
        pageTypes.add(PageType.MARKETS);
        if (hasStakeSplit) pageTypes.add(PageType.STAKE_SPLIT);
        if (hasBetBuilder) pageTypes.add(PageType.BET_BUILDER);
        if (hasGenericStats) pageTypes.add(PageType.GENERIC_STATS);
        if (hasUfcStats()) pageTypes.add(PageType.UFC_STATS);
        if (hasAnalytics) pageTypes.add(PageType.ANALYSIS);
    }
}
