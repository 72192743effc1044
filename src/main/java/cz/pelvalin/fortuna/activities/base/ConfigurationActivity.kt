package cz.pelvalin.fortuna.activities.base

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
// WAITS(start-app, job A2): import cz.pelvalin.fortuna.repository.ConnectivityRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.config.data.Configuration
import app.core.StatusBarUtils
// WAITS(start-app, job A2): import app.viewmodel.ConnectivityViewModel
import org.koin.android.ext.android.inject

abstract class ConfigurationActivity : BottomBannerActivity() {

    // WAITS(start-app, job A2): private val viewModel: ConnectivityViewModel by inject()
    protected val translationsRepository: TranslationsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.applyStatusBarColor(window, ContextCompat.getColor(this, R.color.statusBarBg))
        when {
            // onCreate continues after this redirect, so the observers below still register.
            !isConfigured() -> Navigation.openConfigurationScreen(this)
        }

        // WAITS(start-app, job A2): viewModel.onlineStatus.observe(this) {
            // WAITS(start-app, job A2): handleOnlineStatus(it)
        // WAITS(start-app, job A2): }

        // WAITS(start-app, job A2): viewModel.connectionType.observe(this@ConfigurationActivity) {
            // WAITS(start-app, job A2): handleApiState(it)
        // WAITS(start-app, job A2): }

        // WAITS(start-app, job A2): // Every emission of this flow sends the user back to the configuration screen
        // WAITS(start-app, job A2): viewModel.connectivityFlow.asLiveData().observe(this@ConfigurationActivity) {
            // WAITS(start-app, job A2): Navigation.openConfigurationScreen(this@ConfigurationActivity)
        // WAITS(start-app, job A2): }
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
                    // WAITS(account, jobs B): userViewModel.isLoggedIn() -> userViewModel.setLoggedIn(false)
                    // WAITS(account, jobs B): userViewModel.isGuest() -> userViewModel.setGuest(false)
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

    // WAITS(start-app, job A2): private fun handleOnlineStatus(isOnline: Boolean) {
        // WAITS(start-app, job A2): if (!isOnline) {
            // WAITS(start-app, job A2): val intent = Intent(this@ConfigurationActivity, ErrorActivity::class.java)
            // WAITS(start-app, job A2): intent.putExtra("titleInfoKey", "connection.unavailable")
            // WAITS(start-app, job A2): startActivity(intent)
        // WAITS(start-app, job A2): }
    // WAITS(start-app, job A2): }


    // WAITS(start-app, job A2): private fun handleApiState(state: ConnectivityRepository.ApiState) {
        // WAITS(start-app, job A2): // NavigationActivity subclasses never open the web-view error screen on API errors.
        // WAITS(start-app, job A2): if (state == ConnectivityRepository.ApiState.ERROR && this !is NavigationActivity) {
            // WAITS(start-app, job A2): startActivity(Intent(this@ConfigurationActivity, ErrorWebViewActivity::class.java))
        // WAITS(start-app, job A2): }
    // WAITS(start-app, job A2): }

    private fun checkNetworkConnection() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // A null network info opens nothing here; only a network that is present but not connected
        // shows the error screen.
        if (activeNetworkInfo != null && !activeNetworkInfo.isConnected) {
            // WAITS(start-app, job A2): val intent = Intent(this@ConfigurationActivity, ErrorActivity::class.java)
            // WAITS(start-app, job A2): intent.putExtra("titleInfoKey", "connection.unavailable")
            // WAITS(start-app, job A2): startActivity(intent)
        }
    }

}
