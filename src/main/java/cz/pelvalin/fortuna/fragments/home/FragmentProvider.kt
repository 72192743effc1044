/*
 * Returns the fragment it was built with on every call.
 */
package cz.pelvalin.fortuna.fragments.home

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
