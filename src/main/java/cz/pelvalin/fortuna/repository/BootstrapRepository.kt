/*
 * Runs the app's startup sequence and publishes how it ended. start emits Loading, then on the IO
 * dispatcher loads the configuration and remote switches, optionally checks for an update,
 * resolves the country for geoblocking, refreshes translations and tutorial images, and finally
 * drops expired match-start subscriptions. Each stop condition is thrown as a Throwable, and
 * recoverCatching maps it to a BootstrapResult, so a run that is not cancelled emits one final
 * result. Results go through a one-slot replaying shared flow exposed as LiveData.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.bootstrap.ConfigurationException
import cz.pelvalin.fortuna.bootstrap.SportsInitializer
import cz.pelvalin.fortuna.model.Consumable
import cz.pelvalin.fortuna.model.bootstrap.BootstrapResult
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.GeoClient
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.log.FortunaLogger
import fortuna.core.network.exceptions.NoInternetException
import app.pelnefen.PelneFenPrefs
import melnotro.branchoffice.EventStartDao
import melnotro.clientsession.ConfigHelper
import melnotro.clientsession.UserClientHolder
import melnotro.crypto.HashUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.sql.SQLException

class BootstrapRepository(
    private val context: Context,
    private val persistentData: PersistentData,
    private val eventStartDao: EventStartDao,
    private val translations: TranslationsRepository,
    private val configService: ConfigurationService,
    private val sportsInitializer: SportsInitializer,
    private val tutorialImageInitializer: ConfigHelper
) : KoinComponent {
    /**
     * This is true only when the lowercased site equals "pl", because the array holds just that
     * one element.
     */
    private val isPolishLocale: Boolean = arrayOf(LocalConfig.site.lowercase()).contains("pl")

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends. A late observer gets only the newest
     * value, so Loading is replaced by the final result.
     */
    private val resultFlow = MutableSharedFlow<Consumable<BootstrapResult>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val resultLiveData = resultFlow.asLiveData()

    /**
     * Expired rows are read before they are deleted, so their ids are still there to unsubscribe
     * from. Both calls use the same cutoff.
     */
    private fun unsubscribeExpiredMatchStarts() {
        val now = System.currentTimeMillis()
        val expired = eventStartDao.getOlderThan(now)
        eventStartDao.deleteOlderThan(now)
        if (expired.isNotEmpty()) {
            expired.forEach {
                get<NotificationWrapper>().unSubScribeFromMatchStartTopic(it.id)
            }
        }
    }

    /**
     * A null country code skips both checks. If the chosen list is null, the contains call gives
     * null, which is not true, so any non-null country is blocked.
     */
    private fun checkGeoblock(countryCode: String?, configuration: Configuration) {
        // Play Store builds prefer their own list and fall back to the general one only when it is
        // null.
        val authorizedLocations = if (LocalConfig.isPlayStoreBuild)
            configuration.playStoreAuthorizedLocations ?: configuration.authorizedLocations
        else configuration.authorizedLocations

        // authorized locations are listed as hashes of the country code
        if (countryCode != null && authorizedLocations?.contains(HashUtils.hash(countryCode + "ftnCountry")) != true)
            throw GeoblockActiveException(BootstrapResult.AccessRestricted(countryCode, false))

        // A self-restricted country is allowed when it equals the site exactly, case included. For
        // example, site "cz" with country "SK" listed here is blocked with the flag true.
        if (countryCode != null && countryCode in (configuration.selfRestrictedLocations ?: emptyList()) && LocalConfig.site != countryCode) {
            throw GeoblockActiveException(BootstrapResult.AccessRestricted(countryCode, true))
        }
    }

    /**
     * When skipVersionCheck is true, the CMS version lookup is not made at all.
     */
    suspend fun start(skipVersionCheck: Boolean) {
        FortunaLogger.debug("Bootstrap started")

        resultFlow.emit(Consumable(BootstrapResult.Loading))
        withContext(Dispatchers.IO) {
            // In a supervisorScope, a failing async child does not cancel its siblings. Its error
            // surfaces only at await, where runCatching catches it.
            supervisorScope {
                runCatching {
                    CookieManager.getInstance().run {
                        // the remote switches, fetched beside the other steps, stand before the shell reads them
                        val remoteConfigDeferred = async { get<RemoteConfigRepository>().init() }
                        // A configuration already held by ConfigurationManager is reused. A null
                        // first value makes !! throw, and that error falls to the ServerConnection
                        // branch.
                        val configurationDeferred = if (!ConfigurationManager.isConfiguration()) {
                            async { configService.getConfiguration() }
                        } else {
                            async { ConfigurationManager.config.first()!! }
                        }

                        // The configuration is stored globally before the later steps run. The
                        // geoblock check below also uses it directly.
                        val configuration = configurationDeferred.await()
                        ConfigurationManager.setConfiguration(configuration)
                        val versionCheckDeferred = if (!skipVersionCheck) {
                            async { get<CmsRepository>().getVersionInfo() }
                        } else {
                            null
                        }

                        val versionInfo = versionCheckDeferred?.await()
                        // An available update aborts the run and becomes VersionCheckRequired
                        // carrying the version info.
                        when {
                            versionInfo != null && versionInfo.isUpdate ->
                                throw UpdateAvailableException(
                                    BootstrapResult.VersionCheckRequired(
                                        versionInfo
                                    )
                                )
                        }

                        val geoCountryDeferred = async { GeoClient.getCountryCode() }
                        val countryCode = geoCountryDeferred.await()
                        checkGeoblock(countryCode, configuration)

                        // Translations and tutorial images run at the same time. The age gate is
                        // checked after translations finish but before the images are awaited.
                        val updateTranslationsDeferred =
                            async { translations.updateFromRemote() }

                        val tutorialImageInitDeferred =
                            async { tutorialImageInitializer.initialize(configuration, 1) }
                        // These two jobs use their own scopes. Bootstrap never awaits them, they
                        // are not cancelled with it, and their failures do not change the result.
                        CoroutineScope(Dispatchers.IO).launch { sportsInitializer.loadSports() }
                        CoroutineScope(Dispatchers.IO).launch { get<UserClientHolder>() }
                        updateTranslationsDeferred.await()

                        if (isPolishLocale && PelneFenPrefs.isAgeGatingEnabled(context)) {
                            throw AgeRestrictedException()
                        }

                        tutorialImageInitDeferred.await()
                        remoteConfigDeferred.await()
                        // This flag is cleared only on the path where every step succeeds.
                        persistentData.isUpdating = false

                        unsubscribeExpiredMatchStarts()

                        return@runCatching BootstrapResult.Ok
                    }
                }.onFailure { if (it is CancellationException) throw it }.recoverCatching { error ->
                    FortunaLogger.error(error, "Bootstrap failed, here's why:")
                    // Network failures collapse into NoInternet. Any unlisted error, including a
                    // NullPointerException, becomes ServerConnection.
                    when (error) {
                        is SQLException -> BootstrapResult.Error.SqlLite
                        is ConfigurationException -> BootstrapResult.Error.Configuration
                        is AgeRestrictedException -> BootstrapResult.Error.AgeRestricted
                        is GeoblockActiveException -> error.position
                        is SocketTimeoutException,
                        is UnknownHostException,
                        is NoInternetException -> BootstrapResult.Error.NoInternet

                        is UpdateAvailableException -> error.info
                        else -> BootstrapResult.Error.ServerConnection
                    }
                }.onSuccess {
                    FortunaLogger.debug("Bootstrap finished result = $it")
                    resultFlow.emit(Consumable(it))
                }
            }
        }
    }

    /**
     * These types extend Throwable, not Exception. runCatching still catches them, and each
     * carries the BootstrapResult to emit.
     */
    class UpdateAvailableException(val info: BootstrapResult.VersionCheckRequired) :
        Throwable()

    class AgeRestrictedException : Throwable()

    class GeoblockActiveException(val position: BootstrapResult.AccessRestricted) :
        Throwable()

}
