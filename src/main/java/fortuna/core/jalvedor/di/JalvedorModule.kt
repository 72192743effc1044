/*
 * Registers four Koin factory bindings, so each request builds a fresh instance rather than a
 * shared singleton; every constructor argument comes from get(), which Koin resolves by parameter
 * type when the instance is created.
 */
package fortuna.core.jalvedor.di

import melnotro.jalvedor2.JalvedorActions
import melnotro.jalvedor2.JalvedorObserver
import melnotro.cashout.JalvedorDetailStateMapper
import melnotro.cashout.CashOutMessageMapper
import org.koin.dsl.module

val jalvedorModule =
    module {
        factory<JalvedorActions> {
            JalvedorActions(
                get(),
            )
        }

        factory<JalvedorObserver> {
            JalvedorObserver(
                get(),
            )
        }

        factory<JalvedorDetailStateMapper> {
            // Each of the two get() calls is resolved separately, by its own parameter's type.
            JalvedorDetailStateMapper(
                get(),
                get(),
            )
        }

        factory<CashOutMessageMapper> {
            CashOutMessageMapper(
                get(),
            )
        }
    }
