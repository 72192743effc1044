/*
 * Hands back the fragment passed in at construction.
 */
package cz.pelvalin.fortuna.fragments.account

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
