/*
 * Builds a SettingsViewModel on a Configuration parsed from the Backend's app-structure JSON and
 * checks its rows and what each row's action does. The controller, string lookups, user state and
 * context launcher are dynamic proxies, and the controller proxy records the method names it
 * receives. Koin is started before each test with the brand module and a BrandRepository factory,
 * and stopped after it. The same PersistentData instance goes to the view model and is read back
 * by the test. State is read by idling the Robolectric main looper until a condition on the
 * emitted SettingsItems holds.
 */
package fortuna.feature.menu

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.test.core.app.ApplicationProvider
import app.account2.AesGcmCipher
import com.google.gson.Gson
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.provider.PersistentDataProviderImpl
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.Settings
import fortuna.feature.menu.presentation.SettingsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import melnotro.config2.SettingsLoader
import melnotro.dialog3.ContextLauncher
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringRepository
import melnotro.menu.LoadSettingsItemsUseCase
import melnotro.menu.SettingsController
import melnotro.settings.SettingsItemIconMapper
import melnotro.settings.SettingsItems
import melnotro.state2.UserState
import melnotro.userstate.UserStateRepository
import app.brand.BrandRepository
import cz.pelvalin.fortuna.di.DefaultLocaleProviderFactory
import fortuna.core.brand.di.brandModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import java.lang.reflect.Proxy

/**
 * The menu's settings (D8): the rows come from the configuration's app structure as the stub backend
 * holds it; the dark-theme switch stores the flag in the app's persistent data and turns the night
 * mode, the notifications row opens the notification settings. The router and the user state come
 * from the shell, which does not start in this build yet: here they are recording proxies.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsSectionTest {

    /**
     * Robolectric's Application; it backs both the persistent data and the BiometricManager.
     */
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * This same instance is wrapped by PersistentDataProviderImpl in viewModel(), so the flag the
     * switch writes can be asserted directly here.
     */
    private val persistentData = PersistentData(context)
    /**
     * Method names the SettingsController proxy received, in call order; the exact-list assertion
     * means no other controller call may happen during loading or the switch click.
     */
    private val opened = mutableListOf<String>()

    /**
     * Koin's context is global, so each test starts its own container here and stop() clears it; a
     * second startKoin without that stop would fail.
     */
    @Before
    fun start() {
        // the brand that picks the default theme, as the app's brand module and brand definition give it
        startKoin { modules(brandModule, module { factory<BrandRepository> { DefaultLocaleProviderFactory(this, it) } }) }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun darkThemeSwitchStoresTheFlagAndTurnsTheNightModeAndNotificationsOpen() {
        // Starts from false so the click below has to turn the flag to true.
        persistentData.setDarkThemeEnabled(false)
        val viewModel = viewModel()

        // A condition of true returns the first non-null state, that is, as soon as the rows are
        // loaded.
        val rows = await(viewModel) { true }
        assertEquals(listOf(Settings.ItemType.DARK_MODE, Settings.ItemType.BIOMETRICS, Settings.ItemType.NOTIFICATIONS), rows.items.map { it.itemType })
        // The first row's component is expected to be a Switch; any other component type fails the
        // test here with a ClassCastException.
        val darkMode = rows.items.first().component as Settings.Component.Switch
        assertEquals(false, darkMode.checked)

        // The two assertions that follow run without idling the looper, so they expect the click
        // to store the flag and set the default night mode before it returns.
        darkMode.onClick()
        assertTrue(persistentData.isDarkThemeEnabled)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The rows captured above are an older snapshot, so the new checked value is awaited on a
        // freshly read state.
        await(viewModel) { (it.items.first().component as Settings.Component.Switch).checked }

        (rows.items.last().component as Settings.Component.Button).onClick()
        assertEquals(listOf("openNotificationSettings"), opened)
    }

    private fun viewModel(): SettingsViewModel {
        // Only appStructure is put into the JSON object, so every other Configuration field is
        // left as Gson leaves absent fields.
        val appStructure = Backend.dataJson("home-app-structure.json")
        val configuration = Gson().fromJson(JsonObject().apply { add("appStructure", appStructure) }, Configuration::class.java)
        // The StringRepository proxy answers any method with its first argument as text, so
        // localised text equals the key. The user is always Guest, and the launcher returns null
        // for every call.
        return SettingsViewModel(
            LoadSettingsItemsUseCase(SettingsLoader(configuration)),
            SettingsItemIconMapper.INSTANCE,
            proxy(SettingsController::class.java) { name, _ -> opened += name; null },
            LocalisationManager(proxy(StringRepository::class.java) { _, args -> args.firstOrNull()?.toString() }),
            PersistentDataProviderImpl(persistentData, AesGcmCipher()),
            proxy(UserStateRepository::class.java) { _, _ -> MutableStateFlow(UserState.Guest.INSTANCE) },
            proxy(ContextLauncher::class.java) { _, _ -> null },
            BiometricManager.from(context),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun await(viewModel: SettingsViewModel, condition: (SettingsItems) -> Boolean): SettingsItems {
        // Ten seconds of wall time; once it passes, the AssertionError below fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper so that work dispatched to the main thread
            // can finish and emit.
            shadowOf(Looper.getMainLooper()).idle()
            // A null value means the items are not loaded yet.
            val state = (viewModel.state as StateFlow<SettingsItems?>).value
            if (state != null && condition(state)) return state
            // Gives background threads time to progress between polls.
            Thread.sleep(20)
        }
        throw AssertionError("settings state not reached")
    }

    /**
     * Every interface method call goes to answer with the method's name and its arguments. A
     * no-argument call gets null args from the Proxy, so an empty array is passed instead.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T
}
