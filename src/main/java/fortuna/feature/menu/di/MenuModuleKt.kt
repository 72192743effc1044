/*
 * Builds the Koin module for the menu feature: it binds loaders to the source interfaces they
 * serve, and declares the use cases, navigation, analytics, repositories, icon mappers and view
 * models built from them. Every factory builds a new instance on each lookup, while the two
 * repositories are single and so shared by all users. Constructor references resolve each
 * parameter from the graph when first requested, so declaration order inside the block does not
 * matter.
 */
package fortuna.feature.menu.di

import fortuna.feature.menu.presentation.ExploreViewModel
import fortuna.feature.menu.presentation.FooterViewModel
import fortuna.feature.menu.presentation.MenuNavigation
import fortuna.feature.menu.presentation.MenuViewModel
import fortuna.feature.menu.presentation.PlayViewModel
import fortuna.feature.menu.presentation.SettingsViewModel
import cz.pelvalin.fortuna.di.NavigationEntityMapperFactory
import cz.pelvalin.fortuna.di.ExploreItemsRepositoryFactory
import cz.pelvalin.fortuna.di.PlayItemsRepositoryDefinition
import melnotro.config2.ContactAndHelpLoader
import melnotro.controllers.ContactAndHelpController
import melnotro.controllers.DebugMenuController
import melnotro.explore.ExploreItemsRepository
import melnotro.repository.PlayItemsRepository
import melnotro.config2.DebugMenuLoader
import melnotro.config2.MenuWidgetLoader
import melnotro.config2.SettingsLoader
import melnotro.explore.ExploreAnalytics
import melnotro.explore.ExploreNavigation
import melnotro.menu.Analytics
import melnotro.menu.ChangeEndpointUseCase
import melnotro.menu.CrashTestUseCase
import melnotro.menu.GetItems
import melnotro.menu.LoadContactAndHelpItemsUseCase
import melnotro.menu.LoadSettingsItemsUseCase
import melnotro.menu.Navigation
import melnotro.menu.ObserveExploreItems
import melnotro.menu.ObservePlayItems
import melnotro.menu.RequestExploreItems
import melnotro.menu.RequestPlayItems
import melnotro.menu.SettingsController
import melnotro.sources.ContactAndHelpSource
import melnotro.sources.DebugItemRepository
import melnotro.sources.MenuWidgetsSource
import melnotro.sources.SettingsSource
import melnotro.settings.ContactAndHelpViewModel
import melnotro.settings.ContactItemIconMapper
import melnotro.settings.ContactItemIconProvider
import melnotro.settings.DebugMenuViewModel
import melnotro.settings.SettingsItemIconMapper
import melnotro.settings.SettingsItemIconProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import org.koin.dsl.module

val menuModule = module {
    // Registers the loader under both its own type and MenuWidgetsSource, so a caller asking for
    // the interface gets a fresh MenuWidgetLoader each time.
    factoryOf(::MenuWidgetLoader) bind MenuWidgetsSource::class
    factoryOf(::ContactAndHelpLoader) bind ContactAndHelpSource::class
    factoryOf(::SettingsLoader) bind SettingsSource::class
    factoryOf(::DebugMenuLoader) bind DebugItemRepository::class

    // Every constructor parameter is resolved through get(), so each must be declared here or in
    // another loaded module, or creation fails at lookup.
    factoryOf(::GetItems)
    factoryOf(::ObserveExploreItems)
    factoryOf(::RequestExploreItems)
    factoryOf(::ObservePlayItems)
    factoryOf(::RequestPlayItems)
    factoryOf(::LoadContactAndHelpItemsUseCase)
    factoryOf(::LoadSettingsItemsUseCase)
    // The settings rows open their screens through the app's feature router.
    factory<SettingsController> {
        // Resolved once per factory call, so each SettingsController holds the ModuleNavigation
        // found when it was created.
        val navigation = get<ModuleNavigation>()
        object : SettingsController {
            override fun openNotificationSettings() = navigation.openNotifications()

            override fun openLoginScreen() = navigation.openBiometricsLogin()
        }
    }
    factoryOf(::CrashTestUseCase)
    factoryOf(::ChangeEndpointUseCase)
    factoryOf(::ExploreNavigation)
    factoryOf(::ExploreAnalytics)
    factoryOf(::Navigation)
    factoryOf(::Analytics)
    // One factory answers lookups for MenuNavigation, ContactAndHelpController and
    // DebugMenuController, each lookup producing a new MenuNavigation.
    factoryOf(::MenuNavigation) binds arrayOf(ContactAndHelpController::class, DebugMenuController::class)

    // The explore and play links, kept in the database and refreshed from the CMS.
    factory { NavigationEntityMapperFactory(this, it) }
    // The scope and parameters are passed to the factory object, but as a single they matter only
    // on the first resolution.
    single<ExploreItemsRepository> { ExploreItemsRepositoryFactory()(this, it) }
    // The cast types the definition as PlayItemsRepository so lookups by that type find it; a
    // mismatched result throws on first resolution.
    single { PlayItemsRepositoryDefinition()(this, it) as PlayItemsRepository }

    // INSTANCE is returned on every call, so the factory hands out one shared mapper, also found
    // as ContactItemIconProvider.
    factory { ContactItemIconMapper.INSTANCE } bind ContactItemIconProvider::class
    factory { SettingsItemIconMapper.INSTANCE } bind SettingsItemIconProvider::class

    // View models are kept per ViewModelStoreOwner, surviving configuration changes, with
    // constructor arguments resolved like the factories.
    viewModelOf(::ContactAndHelpViewModel)
    viewModelOf(::DebugMenuViewModel)
    viewModelOf(::ExploreViewModel)
    viewModelOf(::FooterViewModel)
    viewModelOf(::MenuViewModel)
    viewModelOf(::PlayViewModel)
    viewModelOf(::SettingsViewModel)
}
