/*
 * Shows a connection-failure screen whose retry button, toolbar home item and back key all run one
 * check: if the network is available it clears the injected RefreshTimestampCache and finishes,
 * otherwise it shows a translated "connection.unavailable" toast and stays.
 */
package cz.pelvalin.fortuna.activities.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.FtnToast
import melnotro.cache2.RefreshTimestampCache
import melnotro.network.NetworkUtils
import melnotro.viewbinding.InfoActivityBinding
import org.koin.android.ext.android.inject

class NoNetworkActivity : AppCompatActivity() {

    /**
     * Cleared only on a successful exit, never while the network is still down.
     */
    private val connectionHelper: RefreshTimestampCache by inject()
    private val translationsRepository: TranslationsRepository by inject()

    lateinit var binding: InfoActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = InfoActivityBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        handleExit()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        when (menuItem.itemId) {
            // Any other menu item skips the check, and every item still falls through to the
            // superclass handler.
            android.R.id.home -> handleExit()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    private fun setupViews() = with(binding) {
        infoText.setText(R.string.connectionServerFailed)
        button.setText(R.string.errorTryAgainButton)
        button.setOnClickListener {
            // The explicit label is needed because inside with(binding) the receiver is the
            // binding.
            this@NoNetworkActivity.handleExit()
        }
    }

    // Leaves once the connection is back, otherwise tells the user it is still unavailable.
    private fun handleExit() {
        if(NetworkUtils.isNetworkAvailable(this)){
            // The cache is cleared before finish(), so it is already empty when this activity
            // closes.
            connectionHelper.clear()
            finish()
        }else {
            FtnToast.create(
                this,
                translationsRepository.translate("connection.unavailable")
            ).display(null)
        }
    }

}
