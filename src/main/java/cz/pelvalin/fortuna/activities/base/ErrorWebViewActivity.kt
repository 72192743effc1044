/*
 * Shows a fallback web page while the app's configuration cannot be fetched, and closes itself
 * once a fetch succeeds. While the screen is started, a coroutine on the IO dispatcher requests
 * the configuration and stores it in ConfigurationManager on success. On failure, it reloads the
 * page if the network is available, stamps the current time into the refresh message, and waits an
 * hour before trying again. Going offline at any point opens ErrorActivity on top.
 */
package cz.pelvalin.fortuna.activities.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService
import cz.pelvalin.fortuna.utils.TimeFormatter
import melnotro.network.NetworkUtils
import app.core.UrlHelper
import melnotro.viewbinding.ActivityErrorWebViewBinding
import app.viewmodel.ConnectivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class ErrorWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityErrorWebViewBinding
    private val viewModel: ConnectivityViewModel by viewModel()
    private val configurationService by inject<ConfigurationService>()
    private var job: Job? = null

    /**
     * The time is formatted as HH:mm:ss and substituted into the string resource's format slot, so
     * a refresh at 14:05:09 shows that time.
     */
    private fun updateRefreshMessage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.webView.reload()
        }
        val refreshMessage = String.format(
            getString(R.string.webViewFailedRefresh),
            TimeFormatter.formatMillis(
                "HH:mm:ss",
                System.currentTimeMillis()
            )
        )
        binding.refreshMessage.text = refreshMessage
    }

    private fun closeScreen() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityErrorWebViewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If appending the UTM params returns null, the safe call skips loading and the web view
        // stays empty.
        getString(R.string.webViewFailedUrl).let(UrlHelper::appendUtmParams)
            ?.let(binding.webView::loadUrl)
        updateRefreshMessage()

        // Every offline emission starts another ErrorActivity with the connection.unavailable key,
        // and this screen stays open underneath.
        viewModel.onlineStatus.observe(this) { isOnline ->
            if (!isOnline) {
                val intent = Intent(this, ErrorActivity::class.java)
                intent.putExtra("titleInfoKey", "connection.unavailable")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The first attempt runs as soon as the screen starts. The job is kept so that onStop can
        // cancel it.
        job = lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                try {
                    val configuration = configurationService.getConfiguration()
                    ConfigurationManager.setConfiguration(configuration)
                    withContext(Dispatchers.Main) { closeScreen() }
                    break
                } catch (e: Exception) {
                    // Configuration still unavailable; refresh the message and retry later
                }
                // The refresh touches views, so it must run on the main thread rather than the IO
                // dispatcher.
                withContext(Dispatchers.Main) { updateRefreshMessage() }
                delay(TimeUnit.HOURS.toMillis(1))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Polling stops while the screen is hidden, and the next onStart begins a new loop that
        // tries immediately.
        job?.cancel()
        job = null
    }
}
