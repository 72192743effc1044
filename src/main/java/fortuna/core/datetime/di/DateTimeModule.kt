/*
 * A Koin module that supplies a new current-time provider and a repository holder on each request.
 */
package fortuna.core.datetime.di

import melnotro.time.CurrentTimeProvider
import melnotro.time.TimeRepository
import melnotro.time.TimeRepositoryHolder
import org.koin.dsl.module

val dateTimeModule = module {
    factory<CurrentTimeProvider> {
        CurrentTimeProvider()
    }

    factory {
        // TimeRepository is not bound here, so a loaded module must provide it.
        TimeRepositoryHolder(get<TimeRepository>())
    }
}
