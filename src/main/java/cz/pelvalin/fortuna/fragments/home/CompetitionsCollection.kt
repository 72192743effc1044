/*
 * Collects the competition view model's state into a CompetitionCollector bound to the given
 * adapter, list and fragment; the call suspends for as long as collection goes on.
 */
package cz.pelvalin.fortuna.fragments.home

import cz.pelvalin.fortuna.widgets.SlowFlingHorizontalRecyclerView
import melnotro.adapters.CompetitionAdapter

/**
 * Updates competitions.
 */
suspend fun HomePageFragment.collectCompetitions(
    competitionsAdapter: CompetitionAdapter,
    competitionsView: SlowFlingHorizontalRecyclerView,
) {
    competitionViewModel.state.collect(
        CompetitionCollector(
            adapter = competitionsAdapter,
            competitionsView = competitionsView,
            fragment = this,
        ),
    )
}
