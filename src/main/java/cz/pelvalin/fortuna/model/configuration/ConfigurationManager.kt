package cz.pelvalin.fortuna.model.configuration

import fortuna.core.config.data.Configuration

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

import kotlinx.coroutines.channels.BufferOverflow

object ConfigurationManager {
    /**
     * Holds the latest configuration for collectors that start later. With DROP_OLDEST, tryEmit
     * replaces the old value instead of failing.
     */
    private val _config = MutableSharedFlow<Configuration?>(1, 0, BufferOverflow.DROP_OLDEST)
    @Volatile
    private var current: Configuration? = null

    val config: SharedFlow<Configuration?>
        get() = _config

    // Read both as a property and, by the Java and Kotlin callers, as getConfiguration().
    @get:JvmName("configuration")
    val configuration: Configuration?
        get() = current

    fun getConfiguration(): Configuration? = current

    @Synchronized
    fun isConfiguration(): Boolean = current != null

    /**
     * Passing null clears the field, and null is also emitted to collectors.
     */
    @Synchronized
    fun setConfiguration(configuration: Configuration?) {
        // The field is written before the emit: a collector on another thread that reads the
        // configuration finds the value it was sent.
        current = configuration
        _config.tryEmit(configuration)
    }
}
