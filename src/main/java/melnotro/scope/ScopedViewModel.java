/*
 * Base view model that owns a coroutine job and exposes a coroutine context built from the main
 * dispatcher and that job; clearing the view model cancels the job, which cancels the coroutines
 * started with this context.
 */
package melnotro.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;
import melnotro.platform.DispatcherProvider;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

public class ScopedViewModel extends z implements d0 {
    private final DispatcherProvider appDispatchers;
    private final CompletableJob job;
    private final CoroutineContext coroutineContext;

    public ScopedViewModel(DispatcherProvider dispatcherProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcherProvider, "appDispatchers");
        this.appDispatchers = dispatcherProvider;
        // A Job with no parent, so no outer job cancels it; onCleared is what ends it.
        CompletableJob newJob = JobKt.Job(null);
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

    /**
     * Cancelling with a null cause gives no specific reason; once the job is cancelled, coroutines
     * started later with this context are cancelled at once.
     */
    public void onCleared() {
        super.onCleared();
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }
}
