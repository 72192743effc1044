package cz.pelvalin.fortuna.activities.base

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.config.data.Configuration
import app.core.StatusBarUtils
import app.viewmodel.ConnectivityViewModel
import org.koin.android.ext.android.inject

abstract class ConfigurationActivity : BottomBannerActivity() {

    private val viewModel: ConnectivityViewModel by inject()
    protected val translationsRepository: TranslationsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.applyStatusBarColor(window, ContextCompat.getColor(this, R.color.statusBarBg))
        when {
            // onCreate continues after this redirect, so the observers below still register.
            !isConfigured() -> Navigation.openConfigurationScreen(this)
        }

        viewModel.onlineStatus.observe(this) {
            handleOnlineStatus(it)
        }

        viewModel.connectionType.observe(this@ConfigurationActivity) {
            handleApiState(it)
        }

        // Every emission of this flow sends the user back to the configuration screen
        viewModel.connectivityFlow.asLiveData().observe(this@ConfigurationActivity) {
            Navigation.openConfigurationScreen(this@ConfigurationActivity)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back while still offline opens the error screen again.
        checkNetworkConnection()

        when {
            isConfigured() -> {
                when {
                    // The first matching branch wins, so at most one flag is cleared; a logged-in
                    // user keeps the guest flag.
                    // WAITS(account: setLoggedIn, isGuest, setGuest are in no file, under no other name; UserViewModel.isLoggedIn is a val of UserRepository.isLogged, a guest is UserState.Guest, no flag): userViewModel.isLoggedIn() -> userViewModel.setLoggedIn(false)
                    // WAITS(account: setLoggedIn, isGuest, setGuest are in no file, under no other name; UserViewModel.isLoggedIn is a val of UserRepository.isLogged, a guest is UserState.Guest, no flag): userViewModel.isGuest() -> userViewModel.setGuest(false)
                }
                // Reached only when isConfigured() is true, which keeps configuration non-null
                // here; the !! throws otherwise.
                onConfigurationReady(ConfigurationManager.configuration!!, translationsRepository)
            }
            else -> Navigation.openConfigurationScreen(this)
        }
    }

    protected fun isConfigured() = ConfigurationManager.isConfiguration()

    open fun onConfigurationReady(
        configuration: Configuration,
        tm: TranslationsRepository
    ) {
    }

    private fun handleOnlineStatus(isOnline: Boolean) {
        if (!isOnline) {
            val intent = Intent(this@ConfigurationActivity, ErrorActivity::class.java)
            intent.putExtra("titleInfoKey", "connection.unavailable")
            startActivity(intent)
        }
    }


    private fun handleApiState(state: ConnectivityRepository.ApiState) {
        // NavigationActivity subclasses never open the web-view error screen on API errors.
        if (state == ConnectivityRepository.ApiState.ERROR && this !is NavigationActivity) {
            startActivity(Intent(this@ConfigurationActivity, ErrorWebViewActivity::class.java))
        }
    }

    private fun checkNetworkConnection() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // A missing network info or a network that is present but not connected shows the error
        // screen.
        if (connectivityManager != null && (activeNetworkInfo == null || !activeNetworkInfo.isConnected)) {
            val intent = Intent(this@ConfigurationActivity, ErrorActivity::class.java)
            intent.putExtra("titleInfoKey", "connection.unavailable")
            startActivity(intent)
        }
    }

}
