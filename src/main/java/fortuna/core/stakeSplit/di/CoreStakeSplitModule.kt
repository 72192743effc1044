/*
 * Registers a Koin factory that builds a new StakeSplitValueFormat per request, resolving both
 * constructor arguments by type.
 */
package fortuna.core.stakeSplit.di

import fortuna.core.stakeSplit.StakeSplitValueFormat
import org.koin.core.module.Module
import org.koin.dsl.module

val coreStakeSplitModule: Module = module {
    factory {
        StakeSplitValueFormat(
            get(),
            get()
        )
    }
}
