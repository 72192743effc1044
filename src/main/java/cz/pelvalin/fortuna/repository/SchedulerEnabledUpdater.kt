/*
 * Passes the given flag straight to the repository scheduler's setSchedulerEnabled, without taking
 * the repository mutex.
 */
package cz.pelvalin.fortuna.repository

internal class SchedulerEnabledUpdater(private val repository: CombinedJalvedorRepository) {
    suspend operator fun invoke(value: Boolean) {
        repository.scheduler.setSchedulerEnabled(value)
    }
}
