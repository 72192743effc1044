package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment
import melnotro.actions.ClickAction
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself as the view model store owner.
class HomePageFragmentOwner5(
    private val thisViewModel: Fragment,
) : Lambda(0),
    ClickAction<Fragment> {
    /**
     * Always hands back the stored fragment itself, never a new object.
     */
    override fun invoke(): Fragment {
        return thisViewModel
    }
}
