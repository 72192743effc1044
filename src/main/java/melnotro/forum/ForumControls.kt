package melnotro.forum

import android.os.Parcelable
import app.forum.ForumItemState

/**
 * The post input of a forum shown in the new live detail, as the detail drives it: the post answered, a post under
 * way and its outcome, the tickets picked to attach, the user's login.
 */
interface ForumControls {
    /** The next post answers [item]; [focus] moves the input (and the keyboard) to it. */
    fun showCommentResponse(item: ForumItemState, focus: Boolean)

    fun showPending()

    fun hideProgress()

    fun clearInput()

    fun hideKeyboard()

    fun addTickets(tickets: List<Parcelable>)

    fun updateLoginState(loggedIn: Boolean)
}
