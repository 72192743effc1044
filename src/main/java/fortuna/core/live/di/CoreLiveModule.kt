/*
 * Registers the favorites use cases in a Koin module that is not created at start; each one is a
 * factory, so every injection builds a fresh instance.
 */
package fortuna.core.live.di

import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import melnotro.jalvedor.favorites.FavoritesFlowProvider
import melnotro.jalvedor.favorites.GetFavoritesUseCase
import melnotro.jalvedor.favorites.IsFavoriteUseCase
import melnotro.jalvedor.favorites.ToggleFavoriteUseCase
import org.koin.dsl.module

@Suppress("detekt.VariableNaming")
val coreLiveModule =
    module(createdAtStart = false) {
        factory {
            IsFavoriteUseCase(get())
        }
        factory {
            ToggleFavoriteUseCase(get())
        }
        factory {
            GetFavoritesUseCase(get())
        }
        factory {
            FavoritesFlowProvider(get())
        }
        factory {
            // Each get() resolves its parameter type from the container, so a type with no binding
            // fails when this factory runs.
            SaveFavoriteMatchIdsUseCase(
                userRepository = get(),
                persistentData = get()
            )
        }
    }
