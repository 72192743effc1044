/*
 * Binds one shared TimberLogger as Logger2, which FortunaLogger injects.
 */
package fortuna.core.log.di

import melnotro.logging.Logger2
import melnotro.logging.TimberLogger
import org.koin.dsl.module

val logModule = module {
    single<Logger2> { TimberLogger() }
}
