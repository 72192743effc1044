/*
 * Holds a jalvedor id and jalvedor type; invoking it forwards both unchanged to the repository
 * service's setJalvedorType and returns that result.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.JalvedorType

private class SetJalvedorTypeRequest(
    private val repository: CombinedJalvedorRepository,
    private val jalvedorId: String,
    private val type: JalvedorType,
) {

    suspend operator fun invoke() = repository.jalvedorService.setJalvedorType(
        jalvedorId = jalvedorId,
        type = type,
    )
}
