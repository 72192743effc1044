/*
 * Resolves a CompetitionRefresher from the Koin scope of the given component on each call, passing
 * the optional qualifier and parameters producer.
 */
package cz.pelvalin.fortuna.fragments.home

import android.content.ComponentCallbacks
import home.domain.CompetitionRefresher
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers Koin calls marked as internal API.
 */
@OptIn(KoinInternalApi::class)
class InjectCompetitionRefresher(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CompetitionRefresher? {
    override fun invoke(): CompetitionRefresher? =
        thisInject.getKoinScope().get(CompetitionRefresher::class, qualifier, parameters)
}
