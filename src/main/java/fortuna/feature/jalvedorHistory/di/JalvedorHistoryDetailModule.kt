package fortuna.feature.jalvedorHistory.di

import fortuna.core.jalvedorHistory.data.repository.JalvedorHistoryDetailRepositoryImpl
import fortuna.feature.jalvedorHistory.presentation.history.JalvedorHistoryDetailViewModel
import app.jalvedor.data.JalvedorDetailRepository
import app.jalvedor.filters.JalvedorHistoryApi2
import app.jalvedor.history.JalvedorDetailUseCase
import app.brand.BrandProvider
import melnotro.localisation.LocalisationManager
import melnotro.userstate.FallbackStateAccessor
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val jalvedorHistoryDetailModule = module {
    // This qualifier must match the one in getOrCreateDetailScope, or these definitions cannot be
    // resolved there.
    scope(named("JALVEDOR_HISTORY_DETAIL_SCOPE")) {
        factory {
            // jalvedorId is looked up as a plain String, so one must be resolvable when the view
            // model is requested.
            JalvedorHistoryDetailViewModel(
                loadBrand = get<BrandProvider>(),
                string = get<LocalisationManager>(),
                hashedNumber = get<String>(),
                combinedJalvedorInteractor = get<JalvedorDetailUseCase>(),
                observeUserUseCase = get<FallbackStateAccessor>()
            )
        }
        factory {
            JalvedorDetailUseCase(
                get<JalvedorDetailRepository>()
            )
        }

        // Scoped, so every use case created in one scope instance shares a single repository.
        scoped<JalvedorDetailRepository> {
            JalvedorHistoryDetailRepositoryImpl(
                get<JalvedorHistoryApi2>()
            )
        }
    }
}

/**
 * Extension function to get or create a jalvedor history detail scope.
 *
 * @return The jalvedor history detail scope
 */
fun Koin.getOrCreateDetailScope(): Scope {
    // The id is fixed, so there is at most one detail scope at a time and every caller shares it.
    val scopeId = "JALVEDOR_HISTORY_DETAIL_SCOPE"
    val qualifier = named("JALVEDOR_HISTORY_DETAIL_SCOPE")

    val existingScope =
        getOrCreateScope(scopeId, qualifier) // Retrieve or create the scope

    // A closed scope can no longer resolve definitions. It is deleted so the same id can be
    // registered again.
    return if (existingScope.closed) {
        // If scope is closed, delete and recreate it
        deleteScope(scopeId)  // Delete the closed scope
        getOrCreateScope(scopeId, qualifier)  // Create a new scope
    } else {
        existingScope  // Return the active scope
    }
}
