package fortuna.feature.menu.di

import fortuna.feature.menu.presentation.ExploreViewModel
import fortuna.feature.menu.presentation.FooterViewModel
import fortuna.feature.menu.presentation.MenuViewModel
import fortuna.feature.menu.presentation.PlayViewModel
import fortuna.feature.menu.presentation.SettingsViewModel
import melnotro.config2.ContactAndHelpLoader
import melnotro.config2.DebugMenuLoader
import melnotro.config2.MenuWidgetLoader
import melnotro.config2.SettingsLoader
import melnotro.menu.ChangeEndpointUseCase
import melnotro.menu.ContactAndHelpSource
import melnotro.menu.CrashTestUseCase
import melnotro.menu.DebugItemRepository
import melnotro.menu.LoadContactAndHelpItemsUseCase
import melnotro.menu.MenuItemsUseCase
import melnotro.menu.MenuWidgetsSource
import melnotro.menu.ObserveItemsUseCase
import melnotro.menu.ObservePlayItemsUseCase
import melnotro.menu.RequestExploreItemsUseCase
import melnotro.menu.RequestMarketingBannerListUseCase
import melnotro.menu.SettingsController
import melnotro.menu.SettingsSource
import melnotro.settings.ContactAndHelpViewModel
import melnotro.settings.ContactItemIconMapper
import melnotro.settings.ContactItemIconProvider
import melnotro.settings.DebugMenuViewModel
import melnotro.settings.SettingsItemIconMapper
import melnotro.settings.SettingsItemIconProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every non-ViewModel entry is a factory, so each injection gets a new instance and no loader or
 * use case shares state between consumers.
 */
val menuModule = module {
    // bind also registers the loader under the interface, so constructors can ask for
    // MenuWidgetsSource and get this loader.
    factoryOf(::MenuWidgetLoader) bind MenuWidgetsSource::class
    factoryOf(::ContactAndHelpLoader) bind ContactAndHelpSource::class
    factoryOf(::SettingsLoader) bind SettingsSource::class
    factoryOf(::DebugMenuLoader) bind DebugItemRepository::class

    factoryOf(::MenuItemsUseCase)
    factoryOf(::ObserveItemsUseCase)
    factoryOf(::RequestExploreItemsUseCase)
    factoryOf(::ObservePlayItemsUseCase)
    factoryOf(::LoadContactAndHelpItemsUseCase)
    factoryOf(::SettingsController)
    factoryOf(::RequestMarketingBannerListUseCase)
    factoryOf(::CrashTestUseCase)
    factoryOf(::ChangeEndpointUseCase)

    // The lambda returns the same object on every resolution, so the factory scope creates no new
    // instances here.
    factory { ContactItemIconMapper } bind ContactItemIconProvider::class
    factory { SettingsItemIconMapper } bind SettingsItemIconProvider::class

    // Constructor parameters are resolved from the graph when the ViewModel is created; any
    // missing definition fails then, not at startup.
    viewModelOf(::ContactAndHelpViewModel)
    viewModelOf(::DebugMenuViewModel)
    viewModelOf(::ExploreViewModel)
    viewModelOf(::FooterViewModel)
    viewModelOf(::MenuViewModel)
    viewModelOf(::PlayViewModel)
    viewModelOf(::SettingsViewModel)
}
