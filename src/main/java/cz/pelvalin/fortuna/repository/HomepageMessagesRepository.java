/*
 * Wraps a callback-driven web message request in a suspend call. loadMessages wraps the caller's
 * continuation in a SafeContinuation, gives it to a new MessagesCallback and starts
 * loadHomepageWebMessages. The callback later resumes that continuation with a MessagesState. The
 * state is either Loaded, holding the received list, or the shared Empty instance, which
 * MessagesCallback uses for a null list and for every error or exception.
 */
package cz.pelvalin.fortuna.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.remote.WebMessageSource2;

import java.util.List;

import fortuna.core.webmessage.data.WebMessageDto;

import kotlin.coroutines.intrinsics.IntrinsicsKt;


public final class HomepageMessagesRepository {

    /**
     * Set once in the constructor; each loadMessages call issues one request on it.
     */
    public final WebMessageSource2 service;

    public abstract static class MessagesState {

        public static final class Empty extends MessagesState {

            public static final Empty instance = new Empty();

            public Empty() {
                super(null);
            }
        }

        public static final class Loaded extends MessagesState {

            /**
             * Can be an empty list, because MessagesCallback maps only a null list to Empty.
             */
            public final List<WebMessageDto> messageDtos;

            public Loaded(List<WebMessageDto> messages) {
                super(null);
                this.messageDtos = messages;
            }

            public final List<WebMessageDto> getMessageDtos() {
                return this.messageDtos;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Loaded)) {
                    return false;
                }
                // Equality and hashCode depend only on the list, so two Loaded states with equal
                // lists compare equal.
                return Intrinsics.areEqual(this.messageDtos, ((Loaded) obj).messageDtos);
            }

            @Override
            public int hashCode() {
                return this.messageDtos.hashCode();
            }

            @Override
            public String toString() {
                return "Loaded(messageDtos=" + this.messageDtos + ")";
            }
        }

        public MessagesState() {
        }

        public MessagesState(DefaultConstructorMarker marker) {
            this();
        }
    }

    public HomepageMessagesRepository(WebMessageSource2 service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    // Suspends until the web message callback resumes the continuation
    public final Object loadMessages(Continuation<? super MessagesState> continuation) {
        SafeContinuation result = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        this.service.loadHomepageWebMessages(new MessagesCallback(result));
        // getOrThrow returns the state at once if the callback already resumed inside
        // loadHomepageWebMessages; otherwise it returns COROUTINE_SUSPENDED and the calling
        // coroutine waits.
        Object outcome = result.getOrThrow();
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return outcome;
    }
}
