/*
 * Holds the analyses repository and three streams read from it once in the constructor: the
 * analyses LiveData, the status StateFlow and the filters LiveData. The getters return those same
 * stored objects on every call, and refresh is passed straight to the repository.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.repository.AnalysesRepository;

import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModel;

public final class AnalysesViewModel extends ViewModel {
    public final AnalysesRepository repository;
    public final LiveData analyses;

    /**
     * Filled from getStatus(), while dataLiveData is filled from getFilters().
     */
    public final StateFlow analysesFlow;
    public final LiveData dataLiveData;

    public AnalysesViewModel(AnalysesRepository analysesRepository) {
        super();
        this.repository = analysesRepository;
        this.analyses = repository.getAnalyses();
        this.analysesFlow = repository.getStatus();
        this.dataLiveData = repository.getFilters();
    }

    public final StateFlow getAnalysesFlow() {
        return this.analysesFlow;
    }

    public final LiveData getDataLiveData() {
        return this.dataLiveData;
    }

    public final void refresh() {
        this.repository.refresh();
    }

    public final LiveData getAnalyses() {
        return this.analyses;
    }
}
