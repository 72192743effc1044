/*
 * Registers the shared live detail view model as scoped inside a Koin scope block, so each scope
 * instance keeps one shared view model.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.ComposeSharedLiveDetailViewModelImpl
import org.koin.dsl.ScopeDSL

internal object ComposeSharedLiveDetailScopeDefinition : (ScopeDSL) -> Unit {
    override fun invoke(p1: ScopeDSL) {
        p1.defineScopedLiveDetailViewModel()
    }

    private fun ScopeDSL.defineScopedLiveDetailViewModel() {
        scoped<ComposeSharedLiveDetailViewModelImpl>(definition = ComposeSharedLiveDetailViewModelDefinition)
    }
}
