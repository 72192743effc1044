/*
 * Wraps an office with a roomId taken from its creation time in milliseconds.
 */
package cz.pelvalin.fortuna.model.branchoffice

data class BranchOfficeHistoryEntity(
    val office: BranchOffice
) {

    var roomId: Long = System.currentTimeMillis()

}
