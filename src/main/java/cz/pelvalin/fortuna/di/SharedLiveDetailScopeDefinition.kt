/*
 * Registers, within a Koin scope block, a scoped SharedLiveDetailViewModel built from twelve
 * dependencies resolved in that scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import org.koin.dsl.ScopeDSL

/**
 * Koin scope definition registering a scoped SharedLiveDetailViewModel.
 * Invokes SharedLiveDetailViewModel(...) using constructor dependencies resolved from Koin.
 */
internal object SharedLiveDetailScopeDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.apply {
            // A scoped definition builds the view model once per scope instance and returns that
            // same object to every lookup within it.
            scoped {
                // Each get() is resolved by the type of its constructor position, so all twelve
                // types must be resolvable.
                SharedLiveDetailViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
    }
}
