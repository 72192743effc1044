/*
 * Shows a blocking error screen whose message comes from a key in the intent, with a retry button,
 * and closes itself once the network returns. onCreate checks configuration first. If there is
 * none, it opens the configuration screen and binds nothing else. Before finishing, the screen
 * clears the refresh timestamp cache. Retry, back and home close it only when the network is
 * available; otherwise they show a toast. Closing on resume or on a connectivity change happens
 * only while the "autoClose" extra is absent or false.
 */
package cz.pelvalin.fortuna.activities.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.widgets.FtnToast
import melnotro.cache2.RefreshTimestampCache
import melnotro.network.NetworkUtils
import melnotro.viewbinding.InfoActivityBinding
import org.koin.android.ext.android.inject

/**
 * Chybova activita
 *
 *
 * - DB failed
 * - Server failed
 * - Webview failed
 * - config fetch failed (vyziadava prepojenie,retry)
 */
class ErrorActivity : AppCompatActivity() {

    private val errorHandler: RefreshTimestampCache by inject()
    private val connectivityRepository: ConnectivityRepository by inject()
    lateinit var binding: InfoActivityBinding
    private val errorTranslationsRepository: TranslationsRepository by inject()

    /**
     * True unless the intent carries "autoClose" set to true. It gates only the automatic closes
     * in onResume and the connectivity observer, not tryClose.
     */
    private fun shouldStayOpen() = !intent.getBooleanExtra("autoClose", false)

    private fun isConfigured() = ConfigurationManager.isConfiguration()

    private fun onRetryClick(view: View) {
        tryClose()
    }

    private fun bindErrorMessage(repository: TranslationsRepository?) {
        // The key falls back to "connection.unavailable" when the extra is missing or holds null,
        // so the lookups below never get a null key.
        val titleInfoKey = if (intent.hasExtra("titleInfoKey")) {
            intent.getStringExtra("titleInfoKey") ?: "connection.unavailable"
        } else {
            "connection.unavailable"
        }
        if (repository != null) {
            binding.infoText.text = errorTranslationsRepository.get(titleInfoKey)
            binding.button.text = errorTranslationsRepository.get("connection.tryagainbutton")
        } else {
            // Only four keys map to string resources here. Any other key leaves the text view's
            // existing text unchanged.
            when (titleInfoKey) {
                "db.failed" -> binding.infoText.setText(R.string.dbFailed)
                "connection.server.failed" -> binding.infoText.setText(R.string.connectionServerFailed)
                "configuration.error.webview" -> binding.infoText.setText(R.string.webViewFailed)
                "configuration.error.connection" -> binding.infoText.setText(R.string.configurationErrorConnection)
            }
            binding.button.setText(R.string.errorTryAgainButton)
        }
        binding.button.setOnClickListener { view: View -> onRetryClick(view) }
    }

    /**
     * With the network available, the cache is cleared before finishing. Otherwise the screen
     * stays open and shows the "connection.unavailable" translation as a toast.
     */
    private fun tryClose() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            errorHandler.clear()
            finish()
        } else {
            FtnToast.create(this, errorTranslationsRepository.get("connection.unavailable")).display(null)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        tryClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = InfoActivityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        when {
            isConfigured() -> {
                setContentView(binding.root)
            }
            else -> {
                // The early return skips setContentView, the message binding and the connectivity
                // observer.
                Navigation.openConfigurationScreen(this)
                return
            }
        }

        bindErrorMessage(errorTranslationsRepository)

        // Each true emission closes the screen when auto-close is allowed; false emissions are
        // ignored.
        connectivityRepository.connectivity.observe(this@ErrorActivity) { isReachable: Boolean ->
            if (isReachable && shouldStayOpen()) {
                errorHandler.clear()
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            tryClose()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on every resume, so coming back with the network restored closes the screen
        // without a connectivity emission.
        if (NetworkUtils.isNetworkAvailable(this) && shouldStayOpen()) {
            errorHandler.clear()
            finish()
        }
    }

    companion object
}
