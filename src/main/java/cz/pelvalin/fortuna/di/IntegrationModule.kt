/*
 * Registers Koin singletons that bind the ticket texts, screen logger and exception logger
 * interfaces to implementations; with createdAtStart false, each is built on its first request.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.translations.DepositLocalization
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.applogging.ExceptionLogger as ExceptionLoggerImpl
import melnotro.deposit.TicketTexts
import melnotro.logging.ScreenLoggerImpl
import melnotro.logging2.ExceptionLogger
import melnotro.logging2.ScreenLogger
import org.koin.dsl.module

val integrationModule = module(createdAtStart = false) {

    single<TicketTexts> {
        // The TranslationsRepository must be registered in a loaded module, or this resolution
        // fails at first request.
        DepositLocalization(get<TranslationsRepository>())
    }

    single<ScreenLogger> { ScreenLoggerImpl() }

    // ExceptionLoggerImpl is the import alias for the applogging class, which sets it apart from
    // the logging2 interface of the same name.
    single<ExceptionLogger> { ExceptionLoggerImpl() }
}
