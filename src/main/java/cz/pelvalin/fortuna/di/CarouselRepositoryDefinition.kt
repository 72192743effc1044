/*
 * Koin definition that builds a CarouselRepository from the BranchOfficeSnapshotDao resolved in
 * the given scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.branchoffice.BranchOfficeSnapshotDao
import app.io.CarouselRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CarouselRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // The parameters holder is ignored, and only the scope supplies the DAO.
        return CarouselRepository(
            p1.get<BranchOfficeSnapshotDao>(),
        )
    }
}
