package cz.pelvalin.fortuna.livedata

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Shared Preferences is not emitting changes.
 *
 * This function uses ChannelFlow to register OnSharedPreferenceChangeListener
 *
 * @param sharedPreferences which will be observed
 * @param preferenceKey key whose changes are emitted
 * @param retrieveValue reads a typed value from the given preferences
 */
fun <T> observeSharedPreferences(sharedPreferences: SharedPreferences,
                                 preferenceKey: String,
                                 retrieveValue: (SharedPreferences) -> T) = channelFlow {
    // SharedPreferences keeps registered listeners only weakly, so this local must stay referenced
    // (the awaitClose block does that) or it can be collected and stop firing.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key == preferenceKey)
            // The listener fires for every key, so others are filtered out. The callback cannot
            // suspend, so trySendBlocking blocks it until the channel has room.
            trySendBlocking(retrieveValue(preferences))
    }
    // Emit the current value first, so collectors get state without waiting for a change.
    send(retrieveValue(sharedPreferences))
    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    // Keeps the flow open until the collector cancels, then unregisters so the listener no longer
    // fires.
    awaitClose {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

fun SharedPreferences.getBooleanFlow(preferenceKey: String, defaultValue: Boolean): Flow<Boolean> =
        observeSharedPreferences(this, preferenceKey) { preferences ->
            preferences.getBoolean(preferenceKey, defaultValue)
        }

fun SharedPreferences.getStringSetFlow(preferenceKey: String): Flow<MutableSet<String>?> =
        observeSharedPreferences(this, preferenceKey) { preferences ->
            preferences.getStringSet(preferenceKey, mutableSetOf())
        }
