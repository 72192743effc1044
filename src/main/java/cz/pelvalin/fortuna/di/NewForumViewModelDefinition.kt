package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ForumRepository
import cz.pelvalin.fortuna.viewmodel.NewForumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for NewForumViewModel.
 * Invokes NewForumViewModel(...) using constructor dependencies resolved from Koin and the provided parameters.
 */
internal object NewForumViewModelDefinition : (Scope, ParametersHolder) -> NewForumViewModel {
    /**
     * The first parameter must be a ForumRepository supplied by the caller.
     */
    override fun invoke(scope: Scope, defParams: ParametersHolder): NewForumViewModel {
        // This value is passed as repository, while the other three dependencies come
        // from the scope.
        val (forumRepository: ForumRepository) = defParams
        return NewForumViewModel(
            string = scope.get(),
            dateTimeFormat = scope.get(),
            userRepository = scope.get(),
            repository = forumRepository,
        )
    }
}
