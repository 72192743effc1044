package fortuna.core.ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import fortuna.core.ui.viewbinding.FragmentViewBindingDelegate
import melnotro.viewbinding.ViewBindingDelegate

/**
 * This property delegate can be used for viewbinding of fragments.
 *
 * use like this:
 * private val binding by viewBinding(FragmentHomeLayoutBinding::bind)
 */
fun <T : ViewBinding> Fragment.viewBinding(
    binder: (View) -> T,
): ViewBindingDelegate<T> = FragmentViewBindingDelegate(
    {
        // requireView() throws when the fragment has no view, so use the binding only between
        // onCreateView and onDestroyView.
        binder(requireView())
    }
)
