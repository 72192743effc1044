package cz.pelvalin.fortuna.viewmodel;

import app.dispatch.DispatcherProvider;

import melnotro.ix.d0;
import melnotro.ix.d1;
import melnotro.ix.v;
import melnotro.uw.m;
import melnotro.viewmodel.z;

import kotlin.coroutines.CoroutineContext;

/**
 * Base view model whose coroutine context is built from the main dispatcher and a job owned by
 * this instance.
 */
public abstract class ScopedViewModel extends z implements d0 {
    public final CoroutineContext coroutineContext;
    public final DispatcherProvider dispatchers;
    public final v job;

    public ScopedViewModel(DispatcherProvider appDispatchers) {
        m.l(appDispatchers, "appDispatchers");
        this.dispatchers = appDispatchers;
        // Each instance creates its own job, so clearing one view model does not touch the
        // coroutines of another.
        v newJob = d1.b(null, 1, null);
        this.job = newJob;
        this.coroutineContext = appDispatchers.getMain().e(newJob);
    }

    public final DispatcherProvider getDispatchers() {
        return this.dispatchers;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    // Cancels the scope's job so its coroutines stop together with the view model.
    @Override
    public void onCleared() {
        super.onCleared();
        kotlinx.coroutines.m.a_2.a(this.job, null, 1, null);
    }
}
