/*
 * Result of loading premade AKO widget data: a detail-less Error, or Success holding the DTO list.
 */
package fortuna.feature.home.data

import fortuna.core.generated.api.model.WidgetPremadeAkoDto

sealed class PrematchAkoDataResult {
    object Error : PrematchAkoDataResult()

    data class Success(
        val data: List<WidgetPremadeAkoDto>
    ) : PrematchAkoDataResult()
}
