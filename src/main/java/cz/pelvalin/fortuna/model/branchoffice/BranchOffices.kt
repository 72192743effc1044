/*
 * Holds office coordinates and office details; either list may be null.
 */
package cz.pelvalin.fortuna.model.branchoffice

data class BranchOffices(
    val branchOfficeCoordsList: List<GeoLocation>? = null,
    val branchOfficesDetail: List<BranchOffice>? = null
)
