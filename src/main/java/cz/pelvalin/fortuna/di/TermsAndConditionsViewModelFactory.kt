/*
 * Builds a TermsAndConditionsViewModel from a localisation manager, a consent saver and a settings
 * action handler in the Koin scope, plus one String supplied by the caller.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel
import melnotro.localisation.LocalisationManager
import org.koin.core.parameter.ParametersHolder
import app.home.ConsentSaver
import melnotro.jalvedor.settings.ActionHandler
import org.koin.core.scope.Scope

/**
 * Builds [TermsAndConditionsViewModel] from the Koin scope.
 */
object TermsAndConditionsViewModelFactory : (Scope, ParametersHolder) -> TermsAndConditionsViewModel {
    /**
     * The String is read last, so a missing parameter fails only after the three scope lookups
     * have run.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = TermsAndConditionsViewModel(
        scope.get<LocalisationManager>(),
        scope.get<ConsentSaver>(),
        scope.get<ActionHandler>(),
        params.elementAt(0, String::class),
    )
}
