package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself as the view model store owner.
class HomePageFragmentOwner9(
    private val thisViewModel: Fragment,
) : Lambda<Fragment>(0),
    Function0<Fragment> {
    /**
     * Always hands back the stored fragment itself, never a new object.
     */
    override fun invoke(): Fragment {
        return thisViewModel
    }
}
