package cz.pelvalin.fortuna.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import cz.pelvalin.fortuna.utils.analytics.Analytics
import melnotro.dv.EvlaFenAnalyticsController
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * All analytics related dependencies.
 */
val analyticsModule = module {
    single {
        // Needs a Context registered in the Koin graph.
        FirebaseAnalytics.getInstance(get() as Context)
    }
    // The same Analytics single is also resolvable as EvlaFenAnalyticsController.
    single { Analytics } bind EvlaFenAnalyticsController::class
}
