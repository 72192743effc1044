/*
 * Suspending call that returns prematchService.loadWidgetOverview's result, so it must run inside
 * a coroutine.
 */
package cz.pelvalin.fortuna.repository

internal object WidgetOverviewLoader {
    suspend operator fun invoke(
        repository: PrematchSportsRepositoryImpl
    ) = repository.prematchService.loadWidgetOverview()
}
