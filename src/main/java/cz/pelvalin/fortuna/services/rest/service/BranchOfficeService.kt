package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.branchoffice.BranchOffice
import cz.pelvalin.fortuna.model.branchoffice.BranchOffices
import cz.pelvalin.fortuna.services.rest.api.BranchOfficeApi

/**
 * The branch offices of the backend's `branchoffice/nearest`: all of them with their details (no position sent), or
 * the one nearest to a position (a list of at most one office).
 */
class BranchOfficeService(private val api: BranchOfficeApi) {

    suspend fun loadAll(): List<BranchOffice> =
        (api.getNearest(null, null, null, true) as BranchOffices?)?.branchOfficesDetail.orEmpty()

    suspend fun loadNearest(latitude: Double, longitude: Double): List<BranchOffice> =
        (api.getNearest(latitude, longitude, NEAREST_LIMIT, true) as BranchOffices?)?.branchOfficesDetail.orEmpty()

    private companion object {
        const val NEAREST_LIMIT = 1
    }
}
