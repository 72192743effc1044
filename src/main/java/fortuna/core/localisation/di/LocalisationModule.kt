/*
 * Koin factory, so every injection builds a fresh LocalisationManager from one resolved
 * dependency.
 */
package fortuna.core.localisation.di

import melnotro.localisation.LocalisationManager
import org.koin.dsl.module

val localisationModule = module {

    factory {
        LocalisationManager(get())
    }
}
