package fortuna.core.ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import fortuna.core.ui.viewbinding.FragmentViewBindingDelegate
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * This property delegate can be used for viewbinding of fragments.
 *
 * use like this:
 * private val binding by viewBinding(FragmentHomeLayoutBinding::bind)
 */
fun <T : ViewBinding> Fragment.viewBinding(
    binder: (View) -> T,
): ReadOnlyProperty<Fragment, T> = FragmentViewBindingDelegate(
    {
        // requireView() throws when the fragment has no view, so use the binding only between
        // onCreateView and onDestroyView.
        binder(requireView())
    }
)

/** Binds the fragment's current view and drops the binding when that view is destroyed or replaced. */
class FragmentViewBindingDelegate<T : ViewBinding>(binder: (Fragment) -> T) : ReadOnlyProperty<Fragment, T> {
    private val delegate = object : LifecycleViewBindingDelegate(binder) {
        override fun canBind(thisRef: Any?, state: Lifecycle.State): Boolean = state.isAtLeast(Lifecycle.State.INITIALIZED)

        override fun getOwner(thisRef: Any?): LifecycleOwner = (thisRef as Fragment).viewLifecycleOwner
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A view destroyed before its view lifecycle reached CREATED sends no ON_DESTROY: the binding of a view that is
        // no longer the fragment's view is dropped here.
        if (thisRef.view.let { it != null && it !== (delegate.cachedValue as T?)?.root }) delegate.cachedValue = null
        return delegate.getValue(thisRef, property) as T
    }
}
