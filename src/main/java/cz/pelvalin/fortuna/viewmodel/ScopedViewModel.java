/*
 * Gives each view model its own coroutine scope. The scope's context is the provider's main
 * dispatcher joined with a fresh job, and that job is cancelled when the view model is cleared.
 * Coroutines started in this scope are therefore cancelled along with it.
 */
package cz.pelvalin.fortuna.viewmodel;

import app.dispatch.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

public abstract class ScopedViewModel extends ViewModel implements CoroutineScope {
    public final CoroutineContext coroutineContext;
    public final DispatcherProvider dispatchers;
    public final CompletableJob job;

    public ScopedViewModel(DispatcherProvider appDispatchers) {
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        this.dispatchers = appDispatchers;
        // The job is created without a parent, so it is cancelled only through onCleared or a
        // direct call on it.
        CompletableJob newJob = JobKt.Job(null);
        this.job = newJob;
        this.coroutineContext = appDispatchers.getMain().plus(newJob);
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
    protected void onCleared() {
        super.onCleared();
        // A null cause requests plain cancellation with a default cancellation exception. The base
        // class cleanup has already run by this point.
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }
}
