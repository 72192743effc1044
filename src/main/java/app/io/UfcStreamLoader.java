/*
 * Loads UFC stream details by forwarding to LiveService.loadUfcStreamDetails. The Continuation
 * parameter makes this a Kotlin suspending call, so it may return the result directly or the
 * COROUTINE_SUSPENDED marker.
 */
package app.io;

import cz.pelvalin.fortuna.services.rest.service.LiveService;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class UfcStreamLoader {
    public final LiveService liveService;

    public UfcStreamLoader(LiveService liveService) {
        Intrinsics.checkNotNullParameter(liveService, "liveService");
        this.liveService = liveService;
    }

    public final Object loadUfcStream(Continuation continuation) {
        return this.liveService.loadUfcStreamDetails(continuation);
    }
}
