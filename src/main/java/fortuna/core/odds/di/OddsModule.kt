/*
 * Koin module providing a fresh OddStateMapper instance on each injection.
 */
package fortuna.core.odds.di

import fortuna.core.odds.presentation.OddStateMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val oddsModule = module {
    factoryOf(::OddStateMapper)
}
