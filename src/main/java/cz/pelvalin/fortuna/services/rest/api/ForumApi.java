/*
 * Loads and writes posts of a per-identifier forum, all as Calls. Pages come from loadForum,
 * changes from loadUpdates with a from time, size and offset, and new posts and reactions are
 * POSTed to the forum path.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.forum.ForumPost;
import cz.pelvalin.fortuna.model.forum.PostReaction;
import cz.pelvalin.fortuna.model.forum.PostRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ForumApi {
    @GET("forum/{identifier}")
    Call<List<ForumPost>> loadForum(@Path("identifier") String matchId, @Query("size") int size);

    /**
     * This overload adds a from query to the request above. A null time drops that parameter,
     * giving the same request as the shorter overload.
     */
    @GET("forum/{identifier}")
    Call<List<ForumPost>> loadForum(@Path("identifier") String matchId, @Query("size") int size, @Query("from") String time);

    @POST("forum/{identifier}")
    Call<Object> addPostToForum(@Path("identifier") String matchId, @Body PostRequest post);

    @POST("forum/{identifier}/{postId}")
    Call<Object> setReaction(@Path("identifier") String matchId, @Path("postId") String forumPostId, @Body PostReaction reaction);

    @GET("forum/updates/{identifier}")
    Call<List<ForumPost>> loadUpdates(@Path("identifier") String matchId, @Query("from") String time, @Query("size") int size, @Query("offset") int offset);
}
