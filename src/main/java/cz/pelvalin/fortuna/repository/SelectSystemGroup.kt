/*
 * Passes a system selection change straight to the jalvedor service.
 */
package cz.pelvalin.fortuna.repository

private suspend fun CombinedJalvedorRepository.selectSystemGroup(id: String, isChecked: Boolean, systemIndex: Int) = jalvedorService.selectSystem(id, isChecked, systemIndex)
