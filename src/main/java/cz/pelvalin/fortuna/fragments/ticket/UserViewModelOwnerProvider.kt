/*
 * Returns the same captured Fragment on every call, serving as the ViewModelStoreOwner producer.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.fragment.app.Fragment

internal class UserViewModelOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
