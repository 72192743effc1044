/*
 * Keeps one forum in memory and serves it to a paged list, with network loads, timed update
 * polling, and add, flag and like actions. The paging layer calls loadRange for the first page,
 * which fetches the whole forum only when the in-memory Forum is empty, and loadInitial for
 * further pages, which continues from the oldest root id. Each action posts an Int outcome to its
 * own state event and, while in the foreground, triggers refresh. refresh runs on one background
 * thread, merges batched updates into the Forum, invalidates dataSourceFactory so the list is
 * rebuilt, then reschedules itself on the main looper.
 */
package cz.pelvalin.fortuna.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.ItemKeyedDataSource
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.forum.BaseForumPost
import cz.pelvalin.fortuna.model.forum.Forum
import cz.pelvalin.fortuna.model.forum.ForumPost
import cz.pelvalin.fortuna.model.forum.PostRequest
import melnotro.callback.ResponseCallback
import okhttp3.ResponseBody
import melnotro.session.live.ActivationLiveData
import app.paging.ApiDataSourceFactory
import app.paging.PagingApi
import melnotro.remote.ForumService
import cz.pelvalin.fortuna.livedata.SingleLiveEvent as FilterState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import retrofit2.Call

/**
 * forumId selects the forum for every service call; force lets the scheduled refreshTask keep
 * refreshing while networkState has no active observers.
 */
class ForumRepository(forumId: String, force: Boolean = false) : PagingApi<BaseForumPost>, KoinComponent {
    private val forum: Forum
    val posts: LiveData<PagedList<BaseForumPost>>
    /**
     * Reports the full forum load using the codes below; observers activating it mark the
     * repository foreground and start a refresh, and deactivation cancels the queued refreshTask.
     */
    val networkState: ActivationLiveData<Int>
    // state values: 0 = in progress, 1 = success, 2 = success without posts, -1 = error
    val loadAfterState = FilterState<Int>()
    val refreshState = FilterState<Int>()
    val flagState = FilterState<Int>()
    val likeState = FilterState<Int>()
    val addPostState = FilterState<Int>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isForeground = true
    /**
     * Posted on the main looper after loads and refreshes; when it is skipped in the background
     * without force, polling stops until onActivated calls refresh again.
     */
    private val refreshTask = Runnable {
        if (isForeground || force) {
            refresh()
        }
    }
    private var pendingPost: PostRequest? = null
    /**
     * Counts refresh tasks queued or running, guarded by the repository monitor, so only the last
     * queued task invalidates the data source.
     */
    private var pendingRefreshes = 0
    /**
     * Set when a refresh changed the Forum but left invalidation to a later queued task; read and
     * written only on updateExecutor.
     */
    private var updatePending = false
    /**
     * A single thread runs refresh tasks one at a time in submission order, which the
     * pendingRefreshes check relies on.
     */
    private val updateExecutor: Executor = Executors.newSingleThreadExecutor()
    private val dataSourceFactory: ApiDataSourceFactory<BaseForumPost, String>
    private val forumService: ForumService by inject()
    private val userRepository: UserRepository by inject()

    init {
        forum = Forum(forumId)
        // Paged items are keyed by post id.
        dataSourceFactory = object : ApiDataSourceFactory<BaseForumPost, String>(this) {
            override fun convert(post: BaseForumPost): String {
                return post.id
            }
        }
        posts = LivePagedListBuilder(dataSourceFactory, PAGE_CONFIG).build() as LiveData<PagedList<BaseForumPost>>
        networkState = ActivationLiveData<Int>(object : ActivationLiveData.ActivationListener {
            override fun onActivated(lifeData: ActivationLiveData<*>) {
                isForeground = true
                refresh()
            }

            override fun onDeactivated(lifeData: ActivationLiveData<*>) {
                isForeground = false
                // A refresh already running still reschedules at its end, but refreshTask then
                // does nothing unless force is set.
                mainHandler.removeCallbacks(refreshTask)
            }
        })
    }

    /**
     * Reset the data source.
     */
    fun reset() {
        // Clearing first makes the next loadRange see an empty Forum and fetch it again from the
        // network.
        forum.clear()
        dataSourceFactory.invalidate()
    }

    fun addPost(post: PostRequest) {
        // 0 marks the request in progress; it is set with value, while the network callbacks below
        // use postValue.
        addPostState.value = 0
        // The callbacks come from the network thread, so their outcomes are posted.
        forumService.addPostToForum(forum.id, post, object : ResponseCallback() {
            override fun onData(data: Any?) {
                // Stored only on success, for a later takePendingPost; errors leave any earlier
                // pending post in place.
                pendingPost = post
                if (isForeground) {
                    refresh()
                }
                addPostState.postValue(1)
            }

            override fun onError(code: Int, error: ResponseBody?, message: String) {
                if (isForeground) {
                    refresh()
                }
                addPostState.postValue(-1)
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                if (isForeground) {
                    refresh()
                }
                addPostState.postValue(-1)
            }
        })
    }

    /**
     * Loads the next batch of older [BaseForumPost]s.
     *
     * @param callback invoked with newly loaded posts.
     */
    override fun loadInitial(callback: ItemKeyedDataSource.LoadCallback<BaseForumPost>) {
        // Without a loaded configuration an empty page is returned, which for paging ends the
        // list.
        if (!ConfigurationManager.isConfiguration()) {
            callback.onResult(emptyList<BaseForumPost>())
            return
        }
        // Progress is posted only once the Forum holds a full page of roots; with 12 roots and
        // page size 20 no 0 is posted.
        if (forum.rootsSize >= PAGE_CONFIG.pageSize) {
            loadAfterState.postValue(0)
        }
        try {
            // A blocking request on the paging thread; oldestRootId is asserted non-null.
            val response = forumService.loadNext(forum.id, forum.oldestRootId!!)
            loadAfterState.postValue(if (response.isSuccessful) 1 else -1)
            val newPosts = response.body()
            if (newPosts != null) {
                // Only the result of addAll, not the raw response, is linearized and passed to
                // paging.
                val addedPosts = forum.addAll(newPosts)
                callback.onResult(if (!addedPosts.isEmpty()) forum.getLinearizedPosts(addedPosts) else emptyList())
            } else {
                callback.onResult(ArrayList<BaseForumPost>())
            }
        } catch (e: IOException) {
            // On IOException only the error state is posted; the callback is not invoked.
            loadAfterState.postValue(-1)
        }
    }

    override fun loadRange(callback: ItemKeyedDataSource.LoadInitialCallback<BaseForumPost>) {
        if (!ConfigurationManager.isConfiguration()) {
            callback.onResult(emptyList<BaseForumPost>())
            return
        }
        // The network is used only for an empty Forum; otherwise the first page is rebuilt from
        // memory, which is how invalidation after refresh or expandPost shows new state.
        if (forum.empty) {
            networkState.postValue(0)
            try {
                val response = forumService.loadForum(forum.id)
                if (!response.isSuccessful) {
                    networkState.postValue(-1)
                }
                val newPosts = response.body()
                if (newPosts != null) {
                    // 2 tells a reachable forum with no posts apart from one with posts.
                    networkState.postValue(if (newPosts.isEmpty()) 2 else 1)
                    forum.addAll(newPosts)
                }
            } catch (e: IOException) {
                networkState.postValue(-1)
            }
        }
        // Removing before posting keeps at most one queued refreshTask from repeated initial
        // loads.
        mainHandler.removeCallbacks(refreshTask)
        mainHandler.postDelayed(refreshTask, REFRESH_DELAY_MS.toLong())
        // The whole linearized forum is returned as the first page, whatever size was requested.
        callback.onResult(forum.linearizedForum)
    }

    /**
     * Expand a post.
     * @param id a post id
     */
    fun expandPost(id: String?) {
        // Expansion changes only the in-memory tree; the invalidation makes loadRange return it
        // with the expanded replies.
        forum.expand(id!!)
        dataSourceFactory.invalidate()
    }

    /**
     * Flags a specific Post
     * @param postId a post id
     */
    fun flagPost2(postId: String) {
        // Users not logged in or without a nickname return silently and no state is posted.
        if (!userRepository.isLogged) {
            return
        }
        val alias = userRepository.nickname ?: return

        // flagState gets 1 on data and -1 on error or exception; in all three cases the forum is
        // refreshed while in the foreground.
        forumService.flagPost(
                forum.id, postId, true, alias, object : ResponseCallback() {
            override fun onData(data: Any?) {
                if (isForeground) {
                    refresh()
                }

                flagState.postValue(1)
            }

            override fun onError(code: Int, error: ResponseBody?, message: String) {
                if (isForeground) {
                    refresh()
                }
                flagState.postValue(-1)
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                if (isForeground) {
                    refresh()
                }
                flagState.postValue(-1)
            }
        })
    }

    /**
     * Likes a specific Post
     * @param postId a post id
     */
    fun likePost2(postId: String) {
        if (!userRepository.isLogged) {
            return
        }
        val alias = userRepository.nickname ?: return

        // Same outcome handling as flagPost2, reported on likeState.
        forumService.likePost(forum.id, postId, true, alias, object : ResponseCallback() {
            override fun onData(data: Any?) {
                if (isForeground) {
                    refresh()
                }

                likeState.postValue(1)
            }

            override fun onError(code: Int, error: ResponseBody?, message: String) {
                if (isForeground) {
                    refresh()
                }
                likeState.postValue(-1)
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                if (isForeground) {
                    refresh()
                }
                likeState.postValue(-1)
            }
        })
    }

    /**
     * Runs a background refresh.
     */
    fun refresh(immediate: Boolean = false) {
        // Counted on the caller thread before queuing, so a running task sees every refresh queued
        // after it.
        synchronized(this) { pendingRefreshes++ }
        updateExecutor.execute {
            // With no lastUpdate there is nothing to diff from, so the data source is just
            // invalidated and reloaded.
            if (forum.lastUpdate != null) {
                val update = forum.lastUpdate
                update?.let {
                    refreshState.postValue(0)
                    try {
                        val updates = ArrayList<ForumPost>()
                        var offset = 0
                        var finished: Boolean
                        do {
                            // make update requests in batches
                            val response = forumService.loadUpdates(forum.id, update, UPDATE_BATCH_SIZE, offset)
                            // A failed response ends the loop with -1; updates gathered from
                            // earlier batches are still merged below.
                            if (!response.isSuccessful) {
                                refreshState.postValue(if(response.isSuccessful) 1 else -1)
                                finished = false
                            } else {
                                val newPosts = response.body()
                                if (newPosts != null) {
                                    updates.addAll(newPosts)
                                }
                                finished = (newPosts?.size ?: 0) >= UPDATE_BATCH_SIZE
                                if (!finished) refreshState.postValue(1)
                                offset += UPDATE_BATCH_SIZE
                            }
                        } while (finished)
                        if (!updates.isEmpty()) {
                            // OR keeps a change from an earlier task that skipped invalidation.
                            updatePending = forum.update(updates) || updatePending
                            // only invalidate data source from one of the last batches
                            if (updatePending && synchronized(this@ForumRepository) { pendingRefreshes == 1 }) { // this is the last refresh task pending
                                dataSourceFactory.invalidate()
                                updatePending = false
                            }
                        }
                    } catch (e: IOException) {
                        refreshState.postValue(-1)
                    }
                }
            } else {
                dataSourceFactory.invalidate()
                updatePending = false
            }
            // Decremented after the check above, which counts this task.
            synchronized(this@ForumRepository) { --pendingRefreshes }
            // immediate schedules the next refreshTask with no delay instead of one minute.
            mainHandler.postDelayed(refreshTask, if (immediate) 0L else REFRESH_DELAY_MS.toLong())
        }
    }

    /**
     * Hands out the last successfully added post once; a second call returns null.
     */
    fun takePendingPost(): PostRequest? {
        val result: PostRequest? = pendingPost
        pendingPost = null
        return result
    }

    companion object {

        private const val UPDATE_BATCH_SIZE = 20

        private const val REFRESH_DELAY_MS = 60000


        /**
         * Page size 20 is also the root count from which loadInitial posts progress.
         */
        private val PAGE_CONFIG = PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
    }

}
