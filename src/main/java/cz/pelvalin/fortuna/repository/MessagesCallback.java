/*
 * Adapts PassThroughListParser's success, error and exception callbacks into a single resumption
 * of a coroutine continuation. onData forwards the parsed data as a List to deliverMessages.
 * onError and onException resume with the shared Empty state, so the waiting caller of
 * loadMessages only ever sees Loaded or Empty.
 */
package cz.pelvalin.fortuna.repository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import melnotro.parsers.PassThroughListParser;

import java.util.List;

import retrofit2.Call;

public final class MessagesCallback extends PassThroughListParser {
    /**
     * In loadMessages this is a SafeContinuation, which throws if it is resumed a second time.
     */
    public final Continuation<? super HomepageMessagesRepository.MessagesState> continuation;

    public MessagesCallback(Continuation<? super HomepageMessagesRepository.MessagesState> continuation) {
        this.continuation = continuation;
    }

    public void deliverMessages(List list) {
        Continuation<? super HomepageMessagesRepository.MessagesState> target = this.continuation;
        // A null list gives Empty; an empty non-null list still gives Loaded with no items.
        target.resumeWith(list != null ? new HomepageMessagesRepository.MessagesState.Loaded(list) : HomepageMessagesRepository.MessagesState.Empty.instance);
    }

    @Override
    public void onData(Object data) {
        deliverMessages((List) data);
    }

    @Override
    public void onError(int code, ResponseBody error, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Continuation<? super HomepageMessagesRepository.MessagesState> target = this.continuation;
        // The error code, ResponseBody and message are dropped; every error looks like "no messages"
        // to the caller.
        target.resumeWith(HomepageMessagesRepository.MessagesState.Empty.instance);
    }

    @Override
    public void onException(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        Continuation<? super HomepageMessagesRepository.MessagesState> target = this.continuation;
        // The Throwable is not passed on; the caller just gets Empty.
        target.resumeWith(HomepageMessagesRepository.MessagesState.Empty.instance);
    }
}
