/*
 * Shows a forum whose name comes from the fragment arguments and backs a lazily built
 * ForumRepository. The Compose view renders Forum with that repository, sends post results to
 * onSendResult and records the post chosen for reply in replyTo. createInputController wires a
 * ForumInputControls to the same repository. Its ticket button starts the picker for a result,
 * onActivityResult pushes the picked tickets back into inputController, and its send action builds
 * a PostRequest from the text, the ticket links and replyTo. inputController stays null until
 * something assigns it, and until then picked tickets and the clear after a successful send are
 * dropped.
 */
package cz.pelvalin.fortuna.fragments.forum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import app.brand.BrandProvider
import app.forum.ForumItemState
import cz.pelvalin.fortuna.databinding.FragmentForumBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.forum.PostRequest
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.ForumRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.forum.ForumInputControls
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import melnotro.jalvedor3.LightTicketPreview
import org.koin.android.ext.android.inject

/**
 * A forum's posts ([Forum] on a [ForumRepository] of the forum its arguments name) with the post input that
 * [createInputController] wires to it: a logged-in user posts under the nickname, a guest is sent to the login.
 */
abstract class BaseForumFragment : NavigationFragment(R.layout.fragment_forum) {

    override val titleResId: Int = R.style.ToolbarTheme
    override val usesToolbar: Boolean = false
    override val webMessageSource: WebMessageSource? = null
    override val ticketKind: TicketKind? = null
    override val translationKey: String? = null

    private val brandProvider: BrandProvider by inject()
    private val userRepository: UserRepository by inject()

    lateinit var binding: FragmentForumBinding
    var inputController: ForumInputControls? = null
    /**
     * Built on first access, so the arguments must be set by then; a missing forum name makes the
     * !! throw at that moment.
     */
    val repository: ForumRepository by lazy { ForumRepository(requireArguments().getString(ARG_FORUM)!!) }

    /** The post the next message answers, chosen by a post's reply action. */
    private var replyTo: ForumItemState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentForumBinding.bind(view)
        binding.composeView.setContent {
            AppTheme(darkTheme = persistentData.isDarkThemeEnabled, brand = brandProvider.brand) {
                // The fourth argument is an empty callback. The fifth stores the tapped post as
                // replyTo and ignores its second parameter, so the next send answers that post.
                Forum(Modifier.fillMaxSize(), repository, ::onSendResult, {}, { item, _ -> replyTo = item })
            }
        }
    }

    /**
     * Hands the input view two callbacks: one opens the ticket picker, the other sends or
     * redirects to the login.
     */
    fun createInputController(inputView: View): ForumInputControls = ForumInputControls(inputView, {
        // the picker of the user's tickets (the history list in picker mode, or TicketPickerFragment) answers 666
        Navigation.startUriForResult(this, 666, Navigation.ticketPickerUri, bundleOf(Navigation.EXTRA_FILTER_REPO_ID to "forum"))
        Unit
    }) { message, tickets ->
        if (userRepository.isLogged) {
            // Only LightTicketPreview tickets become links; other Parcelable tickets are dropped,
            // and empty parts are filtered out before joining with spaces. Example: the message
            // "go" with two previews gives "go <a…>…</a> <a…>…</a>". An empty message with no
            // tickets gives an empty body.
            val body = (listOf(message) + tickets.mapNotNull { (it as? LightTicketPreview)?.toLink() }).filter { it.isNotEmpty() }
            // The root id is the replied post's root, or the post's own id when its root is null.
            // With no replyTo, both ids are null. A null nickname is sent as an empty string.
            repository.addPost(PostRequest(userRepository.nickname ?: "", body.joinToString(" "), replyTo?.let { it.root ?: it.id }, replyTo?.id))
        } else {
            // A guest is only sent to the login; the input is not cleared here.
            Navigation.openLogin(this)
        }
        Unit
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the picker's request code counts. A missing or empty ticket list
        // leaves the current tickets untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 666 && data != null) {
            data.getParcelableArrayListExtra<Parcelable>(Navigation.EXTRA_TICKETS)?.takeIf { it.isNotEmpty() }?.let { inputController?.setTickets(it) }
        }
    }

    /**
     * Only 1 and -1 are handled. With 1 the reply target and the input are cleared; with -1 a
     * translated error toast is shown if there is a context. Any other value does nothing.
     */
    private fun onSendResult(result: Int) {
        when (result) {
            1 -> {
                replyTo = null
                inputController?.clearInput()
            }
            -1 -> context?.let { FtnToast.createErrorToast(it, translationsRepository["forum.post.failed"], false).display() }
        }
    }

    /** The link [melnotro.banner.TicketSpanFormatter] draws as the ticket: its text is the status between colons. */
    private fun LightTicketPreview.toLink(): String =
        "<a href=\"${Navigation.buildUri("ticketpreview")}?ticketid=$ticketId&kind=${ticketKind?.firstLetter}\">:$ticketStatus:$prize</a>"

    /**
     * Lets callers test a bundle for the forum key without seeing ARG_FORUM.
     */
    object ForumArgs {
        fun hasForumArgs(options: Bundle): Boolean = options.containsKey(ARG_FORUM)
    }

    companion object {
        private const val ARG_FORUM = "forum"

        val forumArgs = ForumArgs

        /**
         * The ticket entry is written even when the list is null.
         */
        fun observeEventStart(forum: String, tickets: ArrayList<Parcelable>?): Bundle =
            bundleOf(ARG_FORUM to forum, Navigation.EXTRA_TICKETS to tickets)

        /**
         * Copies any list into an ArrayList, which is the form observeEventStart puts in the
         * bundle.
         */
        fun createArgs(forum: String, tickets: List<Parcelable>? = null): Bundle =
            observeEventStart(forum, tickets?.let { ArrayList(it) })
    }
}
