/*
 * Looks up a DataSource in the Koin scope of the given component each time it is invoked, with the
 * optional qualifier and parameters.
 */
package cz.pelvalin.fortuna.fragments.home

import android.content.ComponentCallbacks
import melnotro.datasource.DataSource
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers Koin calls marked as internal API.
 */
@OptIn(KoinInternalApi::class)
class InjectDataSource(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DataSource? {
    override fun invoke(): DataSource? =
        thisInject.getKoinScope().get(DataSource::class, qualifier, parameters)
}
