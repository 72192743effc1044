/*
 * Builds a UserRepository from ten scope bindings plus the ConfigurationManager object. Each
 * dependency is first stored in a typed local and only then passed to the constructor, so the
 * lookup order and the argument order can differ without changing which value fills which
 * parameter. Every lookup throws if its binding is absent, and the lookups run in sequence, so the
 * first missing one stops construction.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.account2.EncryptedValueCodec
import home.domain.ForcedFetcher
import app.home.NewApiChecker
import melnotro.contentstate.ContentState
import org.koin.core.scope.Scope

object UserRepositoryFactory : (Scope, ParametersHolder) -> UserRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository {
        // Dependencies are resolved in this order, which differs from the constructor's parameter order.
        val persistentData: PersistentData = scope.get(PersistentData::class)
        val clientService: ClientService = scope.get(ClientService::class)
        val encryptedValueCodec: EncryptedValueCodec = scope.get(EncryptedValueCodec::class)
        val context: Context = scope.get(Context::class)
        val translationsRepository: TranslationsRepository = scope.get(TranslationsRepository::class)
        // This is the same Boolean named "gms" that PlayServicesHelperFactory reads, so both
        // factories see the same value.
        val gms: Boolean = scope.get(Boolean::class, named("gms"))
        val forcedFetcher: ForcedFetcher = scope.get(ForcedFetcher::class)
        val newApiChecker: NewApiChecker = scope.get(NewApiChecker::class)
        // ContentState is resolved next to last yet goes second to the constructor, right after
        // PersistentData.
        val contentState: ContentState = scope.get(ContentState::class)
        val loginMutexService: LoginMutexService = scope.get(LoginMutexService::class)
        // ConfigurationManager is passed as the object itself rather than resolved from the scope,
        // so a Koin binding cannot replace it here.
        return UserRepository(
            persistentData,
            contentState,
            clientService,
            encryptedValueCodec,
            context,
            translationsRepository,
            gms,
            forcedFetcher,
            ConfigurationManager,
            newApiChecker,
            loginMutexService,
        )
    }
}
