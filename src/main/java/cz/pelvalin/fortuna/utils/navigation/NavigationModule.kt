/*
 * Declares the Koin bindings for navigation. Each request for NavigationDelegate gets a new
 * instance, while one ModuleNavigation instance serves every callback and controller type in the
 * binds list. All of them therefore share its state, such as the current activity.
 */
package cz.pelvalin.fortuna.utils.navigation

import melnotro.jalvedor.favorites.AnalyticsTracker
import app.banners.BannerActionListener
import melnotro.jalvedor.settings.JalvedorView
import app.jalvedor.history.JalvedorHistoryActions
import melnotro.callbacks.Checkable
import melnotro.callbacks.PanelCallback
import melnotro.callbacks.ResultCallback
import melnotro.chat.ChatCallback
import home.domain.Dismissible
import home.domain.HomeNavigationController
import app.vegas.LinkTracker
import melnotro.evlafen.EvlaFenNavigationController
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val navigationModule = module {

    factory { NavigationDelegate() }

    single {
        // The first two arguments are resolved by type. The third is the Boolean registered under
        // the feature_cb_history_full qualifier, so that definition must exist or resolving
        // ModuleNavigation fails.
        ModuleNavigation(
            get(), get(), get<Boolean>(
                named(
                    "feature_cb_history_full"
                )
            )
        )
    }.binds(
        arrayOf(
            PanelCallback::class,
            Checkable::class,
            HomeNavigationController::class,
            AnalyticsTracker::class,
            Dismissible::class,
            BannerActionListener::class,
            ResultCallback::class,
            BannerActionListener::class,
            EvlaFenNavigationController::class,
            ChatCallback::class,
            LinkTracker::class,
            JalvedorView::class,
            JalvedorHistoryActions::class,
            melnotro.navigation.Navigation::class,
            melnotro.navigation.Navigator::class,
            melnotro.prematch.PrematchNavigationController::class,
            melnotro.navigation.JalvedorNavigationController::class,
            // Defined and injected nowhere in this tree, so not bound: melnotro.controllers.MainNavigationController,
            // melnotro.powerbuilder.PowerbuilderController, melnotro.navigator.Navigator, melnotro.controllers.HeigthCalculationController;
            // melnotro.controllers.ContactAndHelpController and DebugMenuController: menuModule binds them to MenuNavigation,
            // which routes them here; ModuleNavigation implements neither (WAITS(another version)).
        )
    )
}
