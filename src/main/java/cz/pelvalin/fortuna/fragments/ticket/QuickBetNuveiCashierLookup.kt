package cz.pelvalin.fortuna.fragments.ticket

import android.content.ComponentCallbacks
import cz.pelvalin.fortuna.viewmodel.NuveiCashierViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition

/** Lazily resolves the [NuveiCashierViewModel] from the Koin scope of these callbacks. */
@OptIn(KoinInternalApi::class)
internal fun ComponentCallbacks.getViewModel(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
) = lazy { getKoinScope().get<NuveiCashierViewModel>(qualifier, parameters) }
