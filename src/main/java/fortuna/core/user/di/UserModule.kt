/*
 * Declares a Koin module that lets injection supply the user-state accessors and the in-app
 * notification use case.
 */
package fortuna.core.user.di

import fortuna.core.user.domain.ListenInAppNotificationUseCase
import melnotro.userstate.FallbackStateAccessor
import melnotro.userstate.UserStateAccessor
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val userModule =
    module {
        factoryOf(::FallbackStateAccessor)
        factoryOf(::UserStateAccessor)
        // One shared instance, unlike the accessors above, which are created anew on each request.
        singleOf(::ListenInAppNotificationUseCase)
    }
