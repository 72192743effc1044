/*
 * Deletes one jalvedor by id through the repository's jalvedor service.
 */
package cz.pelvalin.fortuna.repository

internal suspend fun CombinedJalvedorRepository.deleteJalvedorRequest(jalvedorId: String) =
    jalvedorService.deleteJalvedor(jalvedorId)
