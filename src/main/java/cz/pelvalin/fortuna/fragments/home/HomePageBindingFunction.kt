package cz.pelvalin.fortuna.fragments.home

import android.view.View
import melnotro.viewbinding.MainScreenBinding

/**
 * A function reference to the method binding the main screen view.
 */
object HomePageBindingFunction : (View) -> MainScreenBinding {
    /**
     * Throws if the view lacks any view the binding requires; nothing is inflated here.
     */
    override fun invoke(view: View): MainScreenBinding {
        return MainScreenBinding.bind(view)
    }
}
