/*
 * Returns the same Fragment instance it was built with.
 */
package cz.pelvalin.fortuna.fragments.account

import androidx.fragment.app.Fragment

class FragmentProvider1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
