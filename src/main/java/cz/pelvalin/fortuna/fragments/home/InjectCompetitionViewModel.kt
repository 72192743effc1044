/*
 * Resolves the CompetitionViewModel through Koin in the view model store of the owner from
 * ownerProducer, so the instance lives as long as that store.
 */
package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import fortuna.feature.home.presentation.CompetitionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectCompetitionViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CompetitionViewModel? {
    /**
     * Creation extras come from extrasProducer when given, else from the fragment's defaults; the
     * null is the key argument, and the fragment's Koin scope supplies dependencies.
     */
    override fun invoke(): CompetitionViewModel? =
        resolveViewModel(
            CompetitionViewModel::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            qualifier, fragment.getKoinScope(), parameters
        )

}
