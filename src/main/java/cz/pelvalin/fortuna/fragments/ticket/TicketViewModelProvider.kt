/*
 * Resolves a TicketViewModel through Koin on demand and keeps it in the ViewModelStore of whatever
 * owner the producer returns. Creation extras come from the optional extras producer, falling back
 * to the fragment's defaults, while the Koin scope always comes from the fragment itself, even
 * when the store owner is a different component.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class TicketViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is asked for on every call, so a producer that returns a different owner
        // yields a different store.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Default extras are used only when no extras producer was supplied, since the producer's
        // result is non-null.
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        val koinResolver = fragment.getKoinScope()
        // Because the instance lives in the owner's ViewModelStore, its lifetime follows that
        // store rather than this provider object.
        return org.koin.androidx.viewmodel.resolveViewModel(
            TicketViewModel::class,
            store,
            null,
            extras,
            qualifier,
            koinResolver,
            parameters,
        )
    }
}
