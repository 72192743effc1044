package cz.pelvalin.fortuna.fragments.forum

import cz.pelvalin.fortuna.model.forum.Forum
import cz.pelvalin.fortuna.model.forum.ForumPost
import cz.pelvalin.fortuna.model.forum.ShowRestForumPost
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The forum's threads as `ForumRepository` pages and updates them: replies go under their parent, a long thread shows
 * its first replies and the count of the rest until it is opened, an older page adds only threads not yet held.
 */
class ForumThreadsTest {

    private fun post(id: String, parent: String? = null, minute: Int = 0, children: List<ForumPost>? = null) =
        ForumPost(id, parent?.let { "T" }, parent, DateTime(2026, 12, 1, 18, minute), "a", "a", false, id, if (parent == null) 1 else 2,
            false, false, children, null, null)

    @Test
    fun repliesGoUnderTheirParentAndALongThreadFoldsUntilOpened() {
        val forum = Forum("main")
        forum.addAll(listOf(post("T", children = listOf(post("R1", "T", 1))), post("U")))
        assertEquals(DateTime(2026, 12, 1, 18, 1), forum.lastUpdate)

        assertTrue(forum.update(listOf(post("R2", "R1", 2), post("R3", "T", 3), post("R4", "T", 4), post("N", minute = 5))))
        assertEquals(listOf("N", "T", "R1", "R2", "R3", "rest", "U"), forum.linearizedForum.map { (it as? ShowRestForumPost)?.let { "rest" } ?: it.id })
        assertEquals(1, (forum.linearizedForum[5] as ShowRestForumPost).postCount)
        assertEquals(DateTime(2026, 12, 1, 18, 5), forum.lastUpdate)

        forum.expand("T")
        assertEquals(listOf("N", "T", "R1", "R2", "R3", "R4", "U"), forum.linearizedForum.map { it.id })
        assertEquals(listOf("V"), forum.addAll(listOf(post("U"), post("V"))).map { it.id })
        assertEquals("V", forum.oldestRootId)
        assertFalse(forum.update(listOf(post("X", "missing"))))
    }
}
