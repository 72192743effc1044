package melnotro.chat

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import app.forum.ForumItemState
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.widgets.KeyBoardAwareEditText
import melnotro.callbacks3.ViewListener
import melnotro.forum.ForumControls
import melnotro.jalvedor3.LightTicketPreview
import melnotro.ticketlink.TicketLinkEditor

/**
 * The forum input in [controls] (`layout_forum_edit_text`): a tap on send hands the typed message, with the ticket
 * links it holds, to [callback] as an answer to the post [showCommentResponse] chose (its thread's root and the post),
 * a tap on the pick button asks [callback] for tickets;
 * a touch of the field goes to [touchListener] first, its focus to [viewListener] (the keyboard), a message over the
 * limit to [limitListener].
 */
class KeyboardHelper(
    controls: ViewGroup,
    private val callback: Callback,
    touchListener: View.OnTouchListener,
    viewListener: ViewListener,
    userRepository: UserRepository,
    limitListener: TicketLinkEditor.TextLimitListener,
    translations: TranslationsRepository,
) : ForumControls {

    interface Callback {
        fun onSendMessage(message: String, root: String?, parent: String?)

        fun onTicketsClicked(inputField: KeyBoardAwareEditText)

        fun onInputShown()

        fun onInputHidden()
    }

    private val input: KeyBoardAwareEditText = controls.findViewById(R.id.editText_forumComment)
    private val send: View = controls.findViewById(R.id.button_forumInputSend)
    private val editor = TicketLinkEditor(input, viewListener, limitListener, translations)
    private var answered: ForumItemState? = null

    init {
        input.listener = viewListener
        input.setOnTouchListener(touchListener)
        controls.findViewById<View>(R.id.button_forumInputPickTicket).setOnClickListener { callback.onTicketsClicked(input) }
        send.setOnClickListener {
            callback.onSendMessage(editor.serializeTicketLinks().trim(), answered?.let { it.root ?: it.id }, answered?.id)
        }
        updateLoginState(userRepository.isLogged)
    }

    override fun showCommentResponse(item: ForumItemState, focus: Boolean) {
        answered = item
        editor.setLinkData(item.nickname, item.id, focus)
    }

    override fun showPending() {
        send.isEnabled = false
    }

    override fun hideProgress() {
        send.isEnabled = true
    }

    override fun clearInput() {
        input.text?.clear()
        answered = null
    }

    override fun hideKeyboard() {
        input.clearFocus()
    }

    override fun addTickets(tickets: List<Parcelable>) {
        editor.insertTicketSpans(tickets.filterIsInstance<LightTicketPreview>())
    }

    /** A guest's input holds no draft: the field's touch asks for the login first. */
    override fun updateLoginState(loggedIn: Boolean) {
        if (!loggedIn) clearInput()
    }
}
