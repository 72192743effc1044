package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import melnotro.g10.ParametersHolder
import melnotro.h10.Qualifier
import melnotro.contentstate.ContentState
import melnotro.s00.a_2

class ContentStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ContentState {
    /**
     * Resolution runs on every call, and a null qualifier or parameters factory is passed through
     * unchanged.
     */
    override fun invoke(): ContentState {
        return a_2.a(callbacks).e<ContentState>(
            ContentState::class, qualifier, parameters
        )
    }

}
