/*
 * Builds a ChatViewModel for Koin: each scope.get() call resolves one constructor argument by that
 * parameter's declared type, and the named arguments fix which dependency goes where.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import fortuna.core.chat.presentation.ChatViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChatViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatViewModel {
        return ChatViewModel(
            chatRepository = scope.get(),
            chatNavigation = scope.get(),
            string = scope.get()
        )
    }
}
