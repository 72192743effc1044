/*
 * Shows the forum with its input area made visible, and links that input to remote configuration
 * and to any tickets passed in the arguments. After the base setup runs, it observes the config
 * data, creates the input controller and hands it the parcelable list stored under "tickets". The
 * companion builds instances either from a ready bundle or from a forum and a ticket list.
 */
package cz.pelvalin.fortuna.fragments.forum

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import fortuna.core.config.data.RemoteConfig
import app.viewmodel.RemoteConfigState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForumFragment : BaseForumFragment() {

    val viewModel: RemoteConfigState by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputContainer.root.visibility = View.VISIBLE
        // The safe call drops any message limit that arrives while inputController is null,
        // because the value is not kept for later.
        viewModel.configData.observe(
            viewLifecycleOwner,
            FunctionObserver { config: RemoteConfig -> inputController?.setMessageLimit(config.messageLimit) }
        )
        inputController = createInputController(binding.inputContainer.root)
        arguments?.getParcelableArrayList<Parcelable>("tickets")?.let { inputController?.setTickets(it) }
    }

    companion object {
        fun newInstance(bundle: Bundle): ForumFragment {
            return ForumFragment().apply {
                arguments = bundle
            }
        }

        fun newInstanceWithForum(forum: String, tickets: ArrayList<Parcelable>?): ForumFragment {
            return ForumFragment().apply {
                // The bundle keys come from observeEventStart, so the "tickets" lookup in
                // onViewCreated depends on what that method writes.
                arguments = BaseForumFragment.observeEventStart(forum, tickets)
            }
        }
    }
}
