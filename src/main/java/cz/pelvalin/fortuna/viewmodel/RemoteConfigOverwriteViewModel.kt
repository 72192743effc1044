/*
 * Pairs each FirebaseConfigKey's remote value with any locally saved override and publishes the
 * sorted list through configItems. The list is rebuilt on every remote emission and, after each
 * local save or clear, from one read of the current remote data.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.FirebaseConfigKey
import fortuna.core.config.data.RemoteConfig
import melnotro.config.LocalConfigRepository
import melnotro.config.RemoteConfigRepository
import melnotro.remoteconfig.RemoteConfigItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

class RemoteConfigOverwriteViewModel(
    private val remoteRepository: RemoteConfigRepository,
    private val localRepository: LocalConfigRepository
) : ViewModel() {
    /**
     * Empty until the first remote emission; only updateConfigItems writes it.
     */
    private val mutableConfigItems = MutableStateFlow<List<RemoteConfigItem>>(emptyList())
    val configItems: StateFlow<List<RemoteConfigItem>> = mutableConfigItems

    init {
        viewModelScope.launch {
            remoteRepository.data.collect { updateConfigItems(it) }
        }
    }

    fun clearLocalValues() {
        localRepository.clear()

        // Local changes are not observed here, so the list is rebuilt by hand from the first
        // remote value.
        viewModelScope.launch {
            updateConfigItems(remoteRepository.data.first())
        }
    }

    /**
     * Reads the key's field from the config by reflection.
     */
    private fun getRemoteValue(config: RemoteConfig, key: FirebaseConfigKey): Any? {
        val property: KProperty1<RemoteConfig, *> = key.remoteConfigProperty
        return property.get(config)
    }

    private fun getLocalValue(key: FirebaseConfigKey, c: Class<out Any>) =
        localRepository.load(key, c)

    /**
     * Maps every key, then sorts by its key string, so order does not depend on enum declaration
     * order.
     */
    private fun updateConfigItems(config: RemoteConfig) {
        val items = FirebaseConfigKey.values().map { key ->
            val remoteValue = getRemoteValue(config, key)

            // Every remote value must be non-null: its runtime class tells load which type to read
            // the override as.
            val localValue = getLocalValue(key, remoteValue!!::class.java)
            // The last flag is set when there is no local override or it equals the remote value
            RemoteConfigItem(key, remoteValue, localValue, localValue == null || localValue == remoteValue)
        }
        .sortedWith(Comparator { i1, i2 ->
            compareValues(
                i1.configKey.key,
                i2.configKey.key
            )
        })

        mutableConfigItems.value = items
    }

    fun updateLocalValue(configItem: RemoteConfigItem, value: Any?) {
        localRepository.save(configItem.configKey, value)

        viewModelScope.launch {
            updateConfigItems(remoteRepository.data.first())
        }
    }
}
