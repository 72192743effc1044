/*
 * Supplies OddsViewModel on request as a Function0 and gathers a store, creation extras and the
 * fragment's Koin scope only when invoked. Construction only records the fragment, the qualifier
 * and the three producers.
 */
package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

// Resolves the view model through Koin, falling back to the fragment's default creation extras.
@OptIn(KoinInternalApi::class)
class HomePageFragmentOddsViewModel(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<ViewModel>(0),
    Function0<ViewModel> {
    /**
     * Calls ownerProducer anew each time, so the store of the returned owner decides where the
     * resolved instance is kept.
     */
    override fun invoke(): ViewModel {
        // The qualifier and the parameters producer are forwarded untouched for Koin to apply when
        // it builds the view model.
        return resolveViewModel(
            OddsViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = thisViewModel.getKoinScope(),
            parameters = parameters,
        )
    }
}
