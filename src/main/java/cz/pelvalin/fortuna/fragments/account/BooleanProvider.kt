package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import melnotro.g10.ParametersHolder
import melnotro.h10.Qualifier
import melnotro.s00.a_2

class BooleanProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Boolean {
    /**
     * The Boolean is looked up through the callbacks on each call and is not cached here.
     */
    override fun invoke(): Boolean {
        return a_2.a(callbacks).e<Boolean>(
            Boolean::class, qualifier, parameters
        )
    }

}
