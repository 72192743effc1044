/*
 * Builds offer data from a match detail and its diff items through the view model, then emits the
 * result into its offerState.
 */
package fortuna.feature.prematch.presentation.detail

import fortuna.core.odds.data.MatchDetailModel
import melnotro.list.OfferList

internal suspend fun publishOfferItems(
    model: PrematchOfferViewModel,
    detail: MatchDetailModel,
    items: List<OfferList.DiffItem>,
) {
    model.offerState.emit(
        model.computeOfferData(
            detail = detail,
            items = items,
        ),
    )
}
