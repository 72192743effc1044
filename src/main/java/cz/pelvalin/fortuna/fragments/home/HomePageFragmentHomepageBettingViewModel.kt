package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import melnotro.qualifier.Qualifier
import melnotro.koinandroid.getKoinScope
import melnotro.actions.ClickAction
import melnotro.viewmodel.ViewModel
import melnotro.viewmodel.ViewModelStoreOwner
import melnotro.creationextras.CreationExtras
import melnotro.koinviewmodel.resolveViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

// Resolves the view model through Koin, falling back to the fragment's default creation extras.
class HomePageFragmentHomepageBettingViewModel(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: ClickAction<ViewModelStoreOwner>,
    private val extrasProducer: ClickAction<CreationExtras>?,
    private val parameters: ClickAction<ParametersHolder>?,
) : Lambda(0),
    ClickAction<ViewModel> {
    /**
     * The owner and extras producers run on each call rather than at construction, so the store
     * and extras are read at call time.
     */
    override fun invoke(): ViewModel {
        // The Koin scope always comes from this fragment, even when ownerProducer gives another
        // store owner. Parameters are passed on without being invoked here.
        return resolveViewModel(
            HomepageBettingViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: thisViewModel.getDefaultViewModelCreationExtras(),
            qualifier = qualifier,
            scope = thisViewModel.getKoinScope(),
            parameters = parameters,
        )
    }
}
