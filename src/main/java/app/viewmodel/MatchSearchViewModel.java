/*
 * Search view model that gives its superclass the MainSearchRepository through
 * getHistoryRepository and passes keyboard show and hide requests on to a KeyboardRepository; it
 * keeps no other state.
 */
package app.viewmodel;

import android.os.IBinder;
import android.view.View;

import cz.pelvalin.fortuna.repository.KeyboardRepository;
import cz.pelvalin.fortuna.repository.MainSearchRepository;
import cz.pelvalin.fortuna.viewmodel.SearchViewModel;

import app.dispatch.DispatcherProvider;

public final class MatchSearchViewModel extends SearchViewModel {
    public final MainSearchRepository searchRepository;
    public final KeyboardRepository keyboardRepository;

    public MatchSearchViewModel(DispatcherProvider dispatcherProvider, MainSearchRepository repository, KeyboardRepository keyboardRepository) {
        // super must run first, so the superclass receives dispatcherProvider before the null
        // check on it below.
        super(dispatcherProvider);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcherProvider, "appDispatchers");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardRepository, "keyboardRepository");
        this.searchRepository = repository;
        this.keyboardRepository = keyboardRepository;
    }

    /**
     * Returns the repository passed as repository to the constructor, the same one on every call.
     */
    @Override
    public MainSearchRepository getHistoryRepository() {
        return this.searchRepository;
    }

    /**
     * A null windowToken throws in Kotlin's parameter check, so the repository is never called
     * with null.
     */
    public final void hideKeyboard(IBinder windowToken) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowToken, "windowToken");
        // Kotlin default-argument call: mask 2 leaves the flags argument at its default
        this.keyboardRepository.hideKeyboard(windowToken, 0);
    }

    public final void showKeyboard(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.keyboardRepository.showKeyboard(view);
    }
}
