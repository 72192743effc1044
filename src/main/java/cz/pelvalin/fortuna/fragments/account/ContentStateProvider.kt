/*
 * Fetches a ContentState from the component's Koin container each time it is invoked. The optional
 * qualifier and parameter factory are passed straight through.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import melnotro.contentstate.ContentState
import org.koin.android.ext.android.getKoin

class ContentStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ContentState {
    override fun invoke(): ContentState {
        return callbacks.getKoin().get<ContentState>(
            ContentState::class, qualifier, parameters
        )
    }

}
