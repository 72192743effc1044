package home.domain;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class LoaderWrapper {
    public final SuspendLoader loader;

    public LoaderWrapper(SuspendLoader repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.loader = repository;
    }

    public final Object load(Continuation continuation) {
        // Returns the loader's result unchanged, including the suspension marker.
        return this.loader.load(continuation);
    }
}
