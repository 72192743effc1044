/*
 * Serves localized strings from an in-memory map built from the translation table, falling back to
 * Android string resources and finally to the key itself. init fills the table from the bundled
 * properties resource only when the table holds nothing, then loads the map. updateFromRemote
 * fetches the "mobile.android" and "common.bonusconditions" groups from the CMS since the last
 * stored timestamp, stores them, and reloads the map. Until one of these has run, every lookup
 * goes to resources or returns the key.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import cz.pelvalin.fortuna.model.translations.TranslationsResponse
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.services.rest.service.CmsService
import cz.pelvalin.fortuna.utils.TranslationsFixer
import melnotro.branchoffice.TranslationDao
import app.dispatch.DispatcherProvider
import melnotro.entity.Translation
import melnotro.localisation.StringRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Properties
import kotlin.coroutines.CoroutineContext

class TranslationsRepository(
    private val context: Context,
    private val translationsDao: TranslationDao,
    private val persistentData: PersistentData,
    private val dispatchers: DispatcherProvider,
) : StringRepository, CoroutineScope {

    companion object : KoinComponent

    /**
     * refreshCache replaces this map as a whole instead of editing it, so a reader sees either the
     * old map or the new one.
     */
    private var translations: Map<String, String> = mapOf()
    /**
     * Stays false until init or updateFromRemote completes. While false, updateFromRemote asks the
     * CMS for everything from timestamp 0.
     */
    private var initialized = false

    override val coroutineContext: CoroutineContext
        get() = dispatchers.main

    override operator fun get(key: String): String = translations[key] ?: lookupResourceString(key)

    fun translate(key: String): String = get(key)

    /**
     * Example: key "bet" with count 2 tries "bet2" first and then "bet", following the order in
     * resolveTranslation.
     */
    override fun getQuantity(key: String, count: Int): String = resolveTranslation(key, key + count)

    override fun format(key: String, vararg arguments: Any): String = String.format(get(key), *arguments)

    override fun formatQuantity(key: String, count: Int, vararg arguments: Any): String = String.format(getQuantity(key, count), *arguments)

    private fun List<Translation>.toTranslationMap(): Map<String, String> {
        return this.associateBy({ it.key }, { it.translation })
    }

    private fun refreshCache() {
        translations = translationsDao.getAll().toTranslationMap()
    }

    /**
     * The +1 also drops the separator after the prefix. Example: prefix "mobile.android" with key
     * "mobile.android.login" gives "login".
     */
    private fun stripPrefix(prefix: String, input: String): String? {
        return if (input.startsWith(prefix)) input.substring(prefix.length + 1) else null
    }

    /**
     * Keys without the prefix are skipped. A null value is stored as an empty string after
     * TranslationsFixer.
     */
    private fun storeProperties(properties: Properties, prefix: String) {
        val translations = properties.keys.mapNotNull { keyAny ->
            stripPrefix(prefix, keyAny.toString())?.let {
                Translation(it, TranslationsFixer.fix(properties[keyAny]?.toString() ?: ""))
            }
        }
        translationsDao.insertAll(translations)
    }

    fun getVariant(key: String, variant: String?): String {
        return resolveTranslation(key, key + variant)
    }

    fun getFormattedEnum(key: String, enumValue: String, vararg arguments: Any): String {
        return String.format(getVariant(key, enumValue), *arguments)
    }

    /**
     * Lookup order is map[specificKey], then map[key], then the resource for specificKey, then the
     * resource for key. If none of these is found, the result is specificKey rather than key.
     */
    private fun resolveTranslation(key: String, specificKey: String): String {
        return translations[specificKey] ?: run {
            translations[key] ?: run {
                var result = lookupResourceString(specificKey)
                if (result == specificKey) {
                    result = lookupResourceString(key)
                }
                if (result != key) {
                    return result
                } else {
                    return specificKey
                }
            }
        }
    }

    /**
     * With force refresh set, the fetch starts at the fixed floor. Otherwise it uses the stored
     * timestamp, but never a value below that floor.
     */
    private fun getLastUpdateTimestamp(): Long {
        return if (persistentData.translationsForceRefresh)
            1576275063000L
        else
            Math.max(persistentData.translationsTimestamp, 1576275063000L)
    }

    /**
     * Slot 0 is always added, even when it falls back to the literal "key0". After that, indexes
     * 1, 2, … are added until the first one that resolves to its own key. Example: with tip0, tip1
     * and tip2 present, the loop stops at tip3 and returns three strings. A gap in the numbering
     * ends the list early.
     */
    fun getAllVariants(key: String): Array<String> {
        return ArrayList<String>().apply {
            add(get(key + 0))
            var index = 0
            do {
                index++
                val indexedKey = key + index
                val value = get(indexedKey)
                if (value != indexedKey) {
                    add(value)
                }
            } while (value != indexedKey)
        }.toTypedArray()
    }

    /**
     * Dots become underscores, so "a.b" looks up the string resource "a_b". getIdentifier returns
     * 0 when no such resource exists.
     */
    private fun lookupResourceString(key: String): String {
        val id = context.resources.getIdentifier(key.replace(".", "_"), "string", context.packageName)
        return if (id != 0) {
            context.resources.getString(id)
        } else {
            key
        }
    }

    /**
     * Must finish before lookups can read stored translations. The map is reloaded even when
     * nothing was imported.
     */
    suspend fun init() {
        withContext(dispatchers.io) {
            loadBundledTranslations()
            refreshCache()
            initialized = true
        }
    }

    /**
     * Returns false only on IOException. The finally block closes the stream if loading failed
     * before the explicit close.
     */
    private fun loadBundledTranslations(): Boolean {
        var stream: InputStream? = null

        try {
            if (translationsDao.getTranslation() == null) {
                stream = context.resources.openRawResource(R.raw.translations)

                val properties = Properties()
                properties.load(InputStreamReader(stream, "UTF-8"))

                storeProperties(properties, "mobile.android")
                storeProperties(properties, "common.bonusconditions")

                stream.close()
            }
            return true
        } catch (e: IOException) {
            return false
        } finally {
            stream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * A null response or an empty map writes nothing. Otherwise keys are filtered and values
     * stored the same way as in storeProperties.
     */
    private fun saveResponse(response: TranslationsResponse?, prefix: String) {
        if (response != null) {
            val normalizedTranslations = response.translations
            if (!normalizedTranslations.isNullOrEmpty()) {
                val results = ArrayList<Translation>(normalizedTranslations.size)
                for (keyAny in normalizedTranslations.keys) {
                    val key = stripPrefix(prefix, keyAny)
                    if (key != null) {
                        val value = normalizedTranslations[keyAny]
                        results.add(Translation(key, TranslationsFixer.fix(value ?: "")))
                    }
                }
                translationsDao.insertAll(results)
            }
        }
    }

    suspend fun updateFromRemote() {
        withContext(dispatchers.io) {
            // Both requests use the same lastUpdate value.
            val lastUpdate = if (initialized) getLastUpdateTimestamp() else 0L
            // The service is resolved from Koin at call time through the KoinComponent companion.
            val cmsService = getKoin().get<CmsService>()

            val translationsResponse = cmsService.getTranslationsFrom(lastUpdate, "mobile.android")
            val bonusTranslationsResponse = cmsService.getTranslationsFrom(lastUpdate, "common.bonusconditions")

            translationsResponse?.let {
                saveResponse(it, "mobile.android")
                persistentData.translationsTimestamp = it.timestamp
                if (persistentData.translationsForceRefresh) {
                    persistentData.translationsForceRefresh = false
                }
            }

            bonusTranslationsResponse?.let {
                saveResponse(it, "common.bonusconditions")
                // The bonus timestamp is saved only when the main response also arrived. When both
                // arrive, it overwrites the main response's timestamp.
                if (translationsResponse != null) {
                    persistentData.translationsTimestamp = it.timestamp
                    if (persistentData.translationsForceRefresh) {
                        persistentData.translationsForceRefresh = false
                    }
                }
            }

            // Runs even when both responses are null, so the map is reloaded from the table in
            // every case.
            refreshCache()
            initialized = true
        }
    }
}
