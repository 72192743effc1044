/*
 * Creates a MatchDetailItemsFactory for Koin from the scope's LocalisationManager and a Boolean
 * flag.
 */
package cz.pelvalin.fortuna.di

import melnotro.localisation.LocalisationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import match.detail.MatchDetailItemsFactory
import org.koin.core.scope.Scope

object MatchDetailItemsDefinition :
    Function2<Scope, ParametersHolder, MatchDetailItemsFactory> {
    /**
     * The flag must be registered under the exact name "feature_stake_split"; an unqualified
     * Boolean does not match.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MatchDetailItemsFactory =
        MatchDetailItemsFactory(
            p1.get<LocalisationManager>(),
            p1.get<Boolean>(named("feature_stake_split")),
        )
}
