/*
 * Builds the AppRatingPolicy from the UserRepository, PersistentData, Configuration and a Boolean
 * flag, all taken from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.config.data.Configuration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.io.AppRatingPolicy
import org.koin.core.scope.Scope

object RatingDialogControllerFactory : (Scope, ParametersHolder) -> AppRatingPolicy {
    /**
     * The flag is looked up under the name "feature_rating_dialog", which keeps it apart from
     * other Boolean bindings such as "gms"; without the qualifier an unqualified Boolean would be
     * requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppRatingPolicy =
        AppRatingPolicy(
            scope.get(UserRepository::class),
            scope.get(PersistentData::class),
            scope.get(Configuration::class),
            scope.get<Boolean>(Boolean::class, named("feature_rating_dialog"))
        )
}
