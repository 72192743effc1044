/*
 * Koin module that registers two factories, so each injection builds a new view model, with every
 * constructor argument resolved by type from the Koin graph.
 */
package fortuna.core.toolbar.di

import fortuna.core.toolbar.presentation.AccountButtonViewModel
import melnotro.callbacks.PanelCallback
import melnotro.callbacks.ResultCallback
import app.currency.CurrencyFormatter
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import melnotro.search.SearchViewModel as ResultViewModel
import melnotro.userstate.UserStateRepository
import org.koin.dsl.module

val toolbarModule = module {

    factory {
        ResultViewModel(
            get<ResultCallback>()
        )
    }

    factory {
        // Argument order must match the AccountButtonViewModel constructor.
        AccountButtonViewModel(
            get<PanelCallback>(),
            get<UserStateRepository>(),
            get<CurrencyFormatter>(),
            get<NumberFormatter>(),
            get<LocalisationManager>()
        )
    }

}
