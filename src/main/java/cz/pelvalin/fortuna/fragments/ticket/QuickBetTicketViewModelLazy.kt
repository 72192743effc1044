/*
 * Builds a lazy TicketViewModel delegate: the first read resolves it through Koin's
 * resolveViewModel in the fragment's Koin scope and keeps the result, so later reads reuse that
 * instance.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition

/** Lazily resolves the [TicketViewModel]; the fragment itself is the default store owner. */
@OptIn(KoinInternalApi::class)
internal fun Fragment.fetchTicketViewModel(
    qualifier: Qualifier? = null,
    ownerProducer: () -> ViewModelStoreOwner = { this },
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: ParametersDefinition? = null,
) = lazy {
    // Passing an owner other than the fragment, such as its activity, puts the view model in that
    // owner's store, where other fragments resolving from the same store get the same instance;
    // explicit extras override the fragment's defaults.
    resolveViewModel(
        TicketViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = getKoinScope(),
        parameters = parameters,
    )
}
