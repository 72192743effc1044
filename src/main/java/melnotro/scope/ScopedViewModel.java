package melnotro.scope;

import melnotro.ix.d0;
import melnotro.ix.d1;
import melnotro.ix.v;
import melnotro.platform.DispatcherProvider;
import melnotro.viewmodel.z;

import kotlin.coroutines.CoroutineContext;

/**
 * Base view model that is itself the coroutine scope. Its context is the main dispatcher combined
 * with a job this instance owns.
 */
public class ScopedViewModel extends z implements d0 {
    private final DispatcherProvider appDispatchers;
    private final v job;
    private final CoroutineContext coroutineContext;

    public ScopedViewModel(DispatcherProvider dispatcherProvider) {
        melnotro.uw.m.l(dispatcherProvider, "appDispatchers");
        this.appDispatchers = dispatcherProvider;
        v newJob = d1.b(null, 1, null);
        this.job = newJob;
        // Main dispatcher combined with the view model's own job
        this.coroutineContext = dispatcherProvider.getMain().e(newJob);
    }

    public final DispatcherProvider getAppDispatchers() {
        return this.appDispatchers;
    }

    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    public void onCleared() {
        super.onCleared();
        // This job is the same one combined into coroutineContext, so this call applies to every
        // coroutine launched in this scope.
        kotlinx.coroutines.m.a_2.a(this.job, null, 1, null);
    }
}
