/*
 * Adapts the app's PersistentData store to the ContentState interface, so that each interface
 * property or call reads or writes one stored setting. The remember-me token is kept as two stored
 * parts, which the getter joins through the codec and the setter splits. The favorite live-match
 * ids are held as a set and exposed as lists, both directly and as a Flow.
 */
package cz.pelvalin.fortuna.provider

import cz.pelvalin.fortuna.persistence.PersistentData
import melnotro.contentstate.ContentState
import app.account2.EncryptedValueCodec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PersistentDataProviderImpl(
    private val persistentData: PersistentData,
    private val security: EncryptedValueCodec,
) : ContentState {

    override val title: String?
        get() = persistentData.endpoint?.url

    override var description: String?
        get() = persistentData.rememberMeToken?.let {
            // Decrypts using the stored "enc" part together with the stored "iv" part, and yields
            // null when no token is stored.
            security.decryptValue(it, persistentData.encryptedRememberMeToken)
        }
        set(value) {
            // Stores the "enc" and "iv" parts produced by the codec, or clears both
            val dataMap = try {
                // A null or empty value skips the codec, so dataMap is null and both stored parts
                // are cleared.
                value?.takeIf { it.isNotEmpty() }?.let { security.decryptMap(it) }
            } catch (ex: Exception) {
                // Any codec failure is swallowed in the same way, clearing the token instead of
                // throwing to the caller.
                null
            }
            persistentData.rememberMeToken = dataMap?.get("enc")
            persistentData.encryptedRememberMeToken = dataMap?.get("iv")
        }

    override var entries: List<String>
        get() = persistentData.getFavoriteLive().orEmpty().toList()
        set(ids) {
            // Storing the ids as a set drops duplicates, so reading back ["a", "a", "b"] yields
            // two ids, whose order depends on the set.
            persistentData.setFavoriteLive(ids.toMutableSet())
        }

    override fun hide() {
        persistentData.clearPassword()
    }

    override fun setVisible(visible: Boolean) {
        persistentData.shareToClub = visible
    }

    override fun setLoading(loading: Boolean) {
        persistentData.setDarkThemeEnabled(loading)
    }

    override fun setEnabled(isEnabled: Boolean) {
        persistentData.setBiometrics(isEnabled)
    }

    override val primaryAction: Flow<Boolean>
        get() = persistentData.observeDarkThemeEnabled()

    override fun observeFavoriteLiveMatchIds(): Flow<List<String>> =
        persistentData.observeFavoriteLive().map { it.orEmpty().toList() }

    override val selectedAction: Flow<Boolean>
        get() = persistentData.observeIsBiometrics()

    override val isActive: Boolean
        get() = persistentData.shareToClub
}
