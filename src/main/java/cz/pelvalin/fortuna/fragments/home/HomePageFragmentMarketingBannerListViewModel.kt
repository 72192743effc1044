package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment
import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel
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
class HomePageFragmentMarketingBannerListViewModel(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: ClickAction<ViewModelStoreOwner>,
    private val extrasProducer: ClickAction<CreationExtras>?,
    private val parameters: ClickAction<ParametersHolder>?,
) : Lambda(0),
    ClickAction<ViewModel> {
    /**
     * The owner and extras producers run on every call, not at construction. The scope is always
     * this fragment's, whichever owner supplies the store. Parameters go on as a producer and are
     * not invoked here.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            MarketingBannerListViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: thisViewModel.getDefaultViewModelCreationExtras(),
            qualifier = qualifier,
            scope = thisViewModel.getKoinScope(),
            parameters = parameters,
        )
}
