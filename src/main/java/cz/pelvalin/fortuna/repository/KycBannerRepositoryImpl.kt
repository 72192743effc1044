/*
 * Picks the KYC banner, if any, for the home screen and publishes it through a state flow that
 * starts at null. A refresh checks the remote enable flag and the configured banner list, and
 * fetches the deposit count when the user is logged in. It then tests the rules against that
 * count, the business phase and the age verification process, and emits the first match or null.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ClientService
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.KycBannerConfig
import fortuna.core.config.data.KycDepositRule
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.feature.home.model.KycBannerData
import fortuna.core.log.FortunaLogger
import app.dispatch.DispatcherProvider
import home.domain.KycBannerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class KycBannerRepositoryImpl(
    private val userRepository: UserRepository,
    private val appDispatchers: DispatcherProvider,
    private val configuration: Configuration,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val clientService: ClientService,
    private val persistentData: PersistentData,
) : CoroutineScope,
    KycBannerRepository {
    /**
     * This only governs coroutines launched from this scope; refresh runs in its caller's context
     * and switches to IO itself.
     */
    override val coroutineContext: CoroutineContext
        get() = appDispatchers.default
    private val kycBannerState = MutableStateFlow<KycBannerData?>(null)
    /**
     * Set only when a logged-in refresh fetches the deposit count, so logged-out refreshes do not
     * advance the one-second throttle.
     */
    private var lastFetchTime: Long = 0L

    override suspend fun refresh() {
        val kycBanners = configuration.kycBanners
        val remoteConfig = remoteConfigRepository.data.value
        // When the feature is off or the list is missing, nothing is emitted and the last banner
        // stays in the flow.
        if (remoteConfig.isKycBannersEnabled) {
            if (kycBanners != null && System.currentTimeMillis() - lastFetchTime > 1000) {
                withContext(appDispatchers.io) {
                    val currentDepositCount = if (userRepository.isLogged) {
                        lastFetchTime = System.currentTimeMillis()
                        clientService.getDepositCount()
                    } else {
                        // Without a count, any rule with a deposit condition fails in
                        // findBannerData.
                        null
                    }
                    val bannerData = findBannerData(kycBanners, currentDepositCount)
                    FortunaLogger.log("KYC Banner data emitting $bannerData")
                    kycBannerState.emit(bannerData)
                }
            }
        }
    }

    override fun observe(): Flow<KycBannerData?> = kycBannerState

    /**
     * Configs are checked in list order, and each config's rules in their order; the first rule
     * whose conditions all hold wins.
     */
    private fun findBannerData(
        list: List<KycBannerConfig>,
        depositCount: Int?,
    ): KycBannerData? {
        list.forEach { config ->
            config.rules.forEach { rule ->
                // A deposit rule needs a known deposit count; without a rule every count matches
                val matchesDepositCount =
                    rule.deposit?.let {
                        depositCount?.let { value ->
                            when (rule.deposit) {
                                KycDepositRule.ZERO -> value == 0
                                KycDepositRule.POSITIVE -> value > 0
                                else -> false
                            }
                        } ?: false
                    } ?: true
                // A rule with a null phase or age verification process accepts any user value.
                val matchesDepositStrategy =
                    rule.phase?.let { rule.phase == userRepository.businessPhase } ?: true
                val matchesAgeVerificationProcess =
                    rule.ageVerificationProcess?.let { rule.ageVerificationProcess == userRepository.ageVerificationProcess } ?: true
                // In the new design, a config's newImageId is used when present, falling back to
                // imageId.
                val newImageId = if (persistentData.isNewDesign()) config.newImageId ?: config.imageId else config.imageId
                if (matchesDepositCount && matchesDepositStrategy && matchesAgeVerificationProcess) {
                    return KycBannerData(
                        imageId = newImageId,
                        deeplink = config.deeplink,
                        firstRowTranslationKey = config.firstRowTranslationKey,
                        secondRowTranslationKey = config.secondRowTranslationKey,
                    )
                }
            }
        }
        // refresh emits this null, which replaces any earlier banner in the flow.
        return null
    }

    companion object
}
