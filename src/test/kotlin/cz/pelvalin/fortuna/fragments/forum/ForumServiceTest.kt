package cz.pelvalin.fortuna.fragments.forum

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.model.forum.PostRequest
import melnotro.callback.ResponseCallback
import melnotro.remote.ForumService
import okhttp3.ResponseBody
import retrofit2.Call
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil

/**
 * K1, the forum's REST chain: after the app's start against the stub backend, the app's `ForumService` (the remote
 * module's, on the app's REST Retrofit) reads a forum's threads newest first with their replies, sends a post that
 * then heads the forum and shows among the updates since a time, and a like is counted under the liker's nickname.
 */
@RunWith(AppTestRunner::class)
class ForumServiceTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StubApp.launch()
    }

    @Test
    fun theForumIsReadAPostSentAppearsAndALikeIsCounted() {
        val forum = GlobalContext.get().get<ForumService>()
        val threads = forum.loadForum("main").body()!!
        assertEquals(listOf("P-1", "P-3"), threads.map { it.id })
        assertEquals(listOf("P-2"), threads[0].children!!.map { it.id })
        assertEquals(2, threads[0].children!![0].level)
        assertEquals(listOf("P-3"), forum.loadNext("main", "P-1").body()!!.map { it.id })

        val before = DateTime.now().minusSeconds(1)
        assertEquals(1, await { forum.addPostToForum("main", PostRequest("anna", "Over 2.5 for me."), it) })
        val sent = forum.loadForum("main").body()!!.first()
        assertEquals("Over 2.5 for me.", sent.body)
        assertEquals("anna", sent.displayName)
        assertEquals(listOf(sent.id), forum.loadUpdates("main", before, 20, 0).body()!!.map { it.id })

        assertEquals(1, await { forum.likePost("main", "P-3", true, "anna", it) })
        val liked = forum.loadForum("main").body()!!.first { it.id == "P-3" }
        assertTrue(liked.likedBy("anna"))
        assertEquals(1, liked.likes!!.size)
    }

    /** Runs a call with a callback and waits for its outcome: 1 for data, else the error's code. */
    private fun await(call: (ResponseCallback) -> Unit): Int {
        var outcome: Int? = null
        call(object : ResponseCallback() {
            override fun onData(data: Any?) {
                outcome = 1
            }

            override fun onError(code: Int, error: ResponseBody?, message: String) {
                outcome = code
            }

            override fun onException(call: Call<*>?, t: Throwable?) {
                outcome = -1
            }
        })
        idleUntil(30) { outcome != null }
        return outcome!!
    }
}
