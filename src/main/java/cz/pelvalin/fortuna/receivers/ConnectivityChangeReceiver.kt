/*
 * Listens for Android connectivity broadcasts and pushes the current network availability into the
 * injected ConnectivityRepository. Broadcasts with any other action are ignored.
 */
package cz.pelvalin.fortuna.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import melnotro.network.NetworkUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receiver for connectivity change events.
 */
class ConnectivityChangeReceiver : BroadcastReceiver(), KoinComponent {

    private val connectivityRepository: ConnectivityRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                // Availability is checked live through NetworkUtils when the broadcast arrives,
                // not read from the intent's extras.
                connectivityRepository.setConnectivity(NetworkUtils.isNetworkAvailable(context))
            }
        }
    }
}
