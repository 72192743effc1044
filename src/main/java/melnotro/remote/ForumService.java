/*
 * Reads and writes forum posts through ForumApi. Posting and reactions are asynchronous, and each
 * returns a CallWrapper bound to the caller's ResponseCallback. The three loaders run their
 * request synchronously and return the Retrofit Response. loadForum fetches the first page, and
 * loadNext continues after the id of the last post already held. loadUpdates asks for posts since
 * a given time, with size and offset chosen by the caller.
 */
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

import retrofit2.Response;

public final class ForumService extends ApiHolder {
    /**
     * Holds no members and is only reachable through this static instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Page size for the first page and for following pages. loadUpdates uses the caller's size and offset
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

    public final CallWrapper addPostToForum(String forumId, PostRequest postRequest, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(forumId, "forumId");
        Intrinsics.checkNotNullParameter(postRequest, "post");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        return CallWrapper.Companion.create(((ForumApi) getApi()).addPostToForum(forumId, postRequest), responseCallback);
    }

    public final CallWrapper flagPost(String forumId, String postId, boolean flag, String nickname, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(forumId, "forumId");
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        // Flag and like use the same reaction endpoint and differ only in the reaction type. flag and
        // the nickname go into that reaction.
        return CallWrapper.Companion.create(((ForumApi) getApi()).setReaction(forumId, postId, new PostReaction.Flag(nickname, flag)), responseCallback);
    }

    public final CallWrapper likePost(String forumId, String postId, boolean like, String nickname, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(forumId, "forumId");
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        return CallWrapper.Companion.create(((ForumApi) getApi()).setReaction(forumId, postId, new PostReaction.Like(nickname, like)), responseCallback);
    }

    /**
     * execute() blocks the calling thread until the reply arrives, so this belongs on a background
     * thread. A network failure throws IOException, while an HTTP error status comes back as a
     * Response whose body is null.
     */
    public final Response<List<ForumPost>> loadForum(String forumId) throws IOException {
        Intrinsics.checkNotNullParameter(forumId, "forumId");
        Response<List<ForumPost>> responseExecute = ((ForumApi) getApi()).loadForum(forumId, DEFAULT_PAGE_SIZE).execute();
        Intrinsics.checkNotNullExpressionValue(responseExecute, "execute(...)");
        return responseExecute;
    }

    public final Response<List<ForumPost>> loadNext(String forumId, String lastPostId) throws IOException {
        Intrinsics.checkNotNullParameter(forumId, "forumId");
        Intrinsics.checkNotNullParameter(lastPostId, "lastPostId");
        // lastPostId acts as the cursor: the next page of DEFAULT_PAGE_SIZE posts is requested
        // from that post on. Calling this repeatedly with the last id of each page it returns
        // walks through the forum.
        Response<List<ForumPost>> responseExecute = ((ForumApi) getApi()).loadForum(forumId, DEFAULT_PAGE_SIZE, lastPostId).execute();
        Intrinsics.checkNotNullExpressionValue(responseExecute, "execute(...)");
        return responseExecute;
    }

    public final Response<List<ForumPost>> loadUpdates(String forumId, DateTime from, int size, int offset) throws IOException {
        Intrinsics.checkNotNullParameter(forumId, "forumId");
        Intrinsics.checkNotNullParameter(from, "from");
        ForumApi forumApi = (ForumApi) getApi();
        // Joda's DateTime.toString gives ISO 8601 text with the zone offset, and the from value is
        // sent in that form.
        String fromText = from.toString();
        Intrinsics.checkNotNullExpressionValue(fromText, "toString(...)");
        // Blocks like loadForum; size and offset go to the API as given, with no check for zero or
        // negative values.
        Response<List<ForumPost>> responseExecute = forumApi.loadUpdates(forumId, fromText, size, offset).execute();
        Intrinsics.checkNotNullExpressionValue(responseExecute, "execute(...)");
        return responseExecute;
    }
}
