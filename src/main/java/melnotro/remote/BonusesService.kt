/*
 * Forwards bonus calls straight to BonusesApi: accepting a bonus, reading one bonus's detail, and
 * listing or setting the Shop58 bonuses. Each is a suspend call, and failures reach the caller
 * unchanged.
 */
package melnotro.remote

import cz.pelvalin.fortuna.services.rest.api.BonusesApi

import melnotro.jalvedor3.AcceptBonusRequest
import melnotro.jalvedor3.BonusDetailResponse
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.BonusResponse

class BonusesService(private val api: BonusesApi) {

    /**
     * Only the bonus id is set; the request's channel and customer keep their defaults.
     */
    suspend fun acceptBonus(bonusId: String) {
        api.acceptBonus(AcceptBonusRequest(bonusId))
    }

    /**
     * All three ids are passed through as given, nulls included.
     */
    suspend fun getBonusDetail(jalvedorId: String?, bonusDefinitionId: String?, bonusId: String?): BonusDetailResponse =
        api.getBonusDetail(jalvedorId, bonusDefinitionId, bonusId)

    suspend fun getShop58Bonuses(): List<BonusResponse> = api.getShop58Bonuses()

    suspend fun setShop58Bonuses(bonusManagementRequest: BonusManagementRequest): Any =
        api.setShop58Bonuses(bonusManagementRequest)
}
