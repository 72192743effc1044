package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment
import melnotro.actions.ClickAction
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself as the view model store owner.
class HomePageFragmentOwner11(
    private val thisViewModel: Fragment,
) : Lambda(0),
    ClickAction<Fragment> {
    /**
     * Each call returns the same fragment reference held since construction.
     */
    override fun invoke(): Fragment {
        return thisViewModel
    }
}
