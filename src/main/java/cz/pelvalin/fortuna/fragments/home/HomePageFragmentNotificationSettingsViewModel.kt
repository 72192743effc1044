/*
 * Wraps the Koin resolution of NotificationSettingsViewModel in a zero-argument callable, so
 * creation can wait until a caller invokes it. The owner producer chooses the store, and the
 * fragment provides the scope and, when needed, the creation extras.
 */
package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

// Resolves the view model through Koin, falling back to the fragment's default creation extras.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class HomePageFragmentNotificationSettingsViewModel(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<ViewModel>(0),
    Function0<ViewModel> {
    /**
     * Yields the NotificationSettingsViewModel resolved against the viewModelStore of the current
     * owner.
     */
    override fun invoke(): ViewModel {
        // The fragment's default extras are used only when extrasProducer is null; a null
        // parameters producer is passed on as it is.
        return resolveViewModel(
            NotificationSettingsViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = thisViewModel.getKoinScope(),
            parameters = parameters,
        )
    }
}
