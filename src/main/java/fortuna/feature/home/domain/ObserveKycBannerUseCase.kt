/*
 * Turns the repository's KYC banner stream into UI data by loading the image resource and
 * translating both text rows, while an absent banner passes through as null.
 */
package fortuna.feature.home.domain

import fortuna.feature.home.model.KycBannerUiData
import home.domain.KycBannerRepository
import melnotro.resource.ResourceTextLoader
import melnotro.localisation.StringRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveKycBannerUseCase(
    private val kycBannerRepository: KycBannerRepository,
    private val getResource: ResourceTextLoader,
    private val translations: StringRepository
) {
    operator fun invoke(): Flow<KycBannerUiData?> {
        return kycBannerRepository
            .observe()
            .map { data ->
                data ?: return@map null

                // A null key or a missing translation becomes an empty string, so both text rows
                // in the UI data are non-null.
                data.let {
                    KycBannerUiData(
                        it.imageId,
                        getResource.loadResource(it.imageId),
                        it.deeplink,
                        it.firstRowTranslationKey.translate() ?: "",
                        it.secondRowTranslationKey.translate() ?: ""
                    )
                }
            }
    }

    /**
     * A null key yields null without querying the translations repository.
     */
    private fun String?.translate() = this?.let { translations[it] }
}
