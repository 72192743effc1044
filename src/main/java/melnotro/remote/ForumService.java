package melnotro.remote;

import cz.pelvalin.fortuna.model.forum.ForumPost;
import cz.pelvalin.fortuna.model.forum.PostReaction;
import cz.pelvalin.fortuna.model.forum.PostRequest;
import cz.pelvalin.fortuna.services.rest.api.ForumApi;

import melnotro.callback.CallWrapper;
import melnotro.callback.ResponseCallback;
import melnotro.result.ApiHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;

public final class ForumService extends ApiHolder {
    public static final Companion Companion = new Companion(null);
    /**
     * Page size for the first page and for following pages. loadUpdates uses the caller's i and i2
     * instead.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int $stable = 0;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ForumService(ForumApi forumApi) {
        super(forumApi);
        Intrinsics.checkNotNullParameter(forumApi, "forumApi");
    }

    public final CallWrapper addPostToForum(String str, PostRequest postRequest, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(str, "forumId");
        Intrinsics.checkNotNullParameter(postRequest, "post");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        Call<Object> callAddPostToForum = ((ForumApi) getApi()).addPostToForum(str, postRequest);
        return CallWrapper.Companion.create(callAddPostToForum, responseCallback);
    }

    public final CallWrapper flagPost(String str, String str2, boolean z, String str3, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(str, "forumId");
        Intrinsics.checkNotNullParameter(str2, "postId");
        Intrinsics.checkNotNullParameter(str3, "nickname");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        // Flag and like use the same reaction endpoint and differ only in the reaction type. z and
        // the nickname go into that reaction.
        Call<Object> reaction = ((ForumApi) getApi()).setReaction(str, str2, new PostReaction.Flag(str3, z));
        return CallWrapper.Companion.create(reaction, responseCallback);
    }

    public final CallWrapper likePost(String str, String str2, boolean z, String str3, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(str, "forumId");
        Intrinsics.checkNotNullParameter(str2, "postId");
        Intrinsics.checkNotNullParameter(str3, "nickname");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        Call<Object> reaction = ((ForumApi) getApi()).setReaction(str, str2, new PostReaction.Like(str3, z));
        return CallWrapper.Companion.create(reaction, responseCallback);
    }

    /**
     * The load methods call execute(), which blocks the calling thread. Android forbids this on
     * the main thread. Network failures throw IOException, while HTTP error statuses come back
     * inside the Response.
     */
    public final Response<List<ForumPost>> loadForum(String str) throws IOException {
        Intrinsics.checkNotNullParameter(str, "forumId");
        Response<List<ForumPost>> responseExecute = ((ForumApi) getApi()).loadForum(str, DEFAULT_PAGE_SIZE).execute();
        Intrinsics.checkNotNullExpressionValue(responseExecute, "execute(...)");
        return responseExecute;
    }

    public final Response<List<ForumPost>> loadNext(String str, String str2) throws IOException {
        Intrinsics.checkNotNullParameter(str, "forumId");
        Intrinsics.checkNotNullParameter(str2, "lastPostId");
        // Fetches the page that continues after lastPostId.
        Response<List<ForumPost>> responseExecute = ((ForumApi) getApi()).loadForum(str, DEFAULT_PAGE_SIZE, str2).execute();
        Intrinsics.checkNotNullExpressionValue(responseExecute, "execute(...)");
        return responseExecute;
    }

    public final Response<List<ForumPost>> loadUpdates(String str, DateTime dateTime, int i, int i2) throws IOException {
        Intrinsics.checkNotNullParameter(str, "forumId");
        Intrinsics.checkNotNullParameter(dateTime, "from");
        ForumApi forumApi = (ForumApi) getApi();
        // from is sent as DateTime.toString(), the ISO 8601 form with milliseconds and zone
        // offset.
        String string = dateTime.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        Response<List<ForumPost>> responseExecute = forumApi.loadUpdates(str, string, i, i2).execute();
        Intrinsics.checkNotNullExpressionValue(responseExecute, "execute(...)");
        return responseExecute;
    }
}
