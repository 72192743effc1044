/*
 * Shows a live-match forum whose message input sits in a container owned by the parent fragment.
 * The limit on message length comes from remote config data observed on the view lifecycle, and it
 * is pushed into the input controller each time a value arrives. The input stays shown only while
 * the fragment is visible to the user.
 */
package cz.pelvalin.fortuna.fragments.forum

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import cz.pelvalin.fortuna.utils.forum.ForumInputControls
import fortuna.core.config.data.RemoteConfig
import app.viewmodel.RemoteConfigState
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveForumFragment : BaseForumFragment() {
    private val viewModel: RemoteConfigState by viewModel()
    override val usesToolbar: Boolean = true
    override val checkedState: Boolean? = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // After a configuration change, the input is shown only when userVisibleHint is true and
        // is otherwise GONE, so a hidden page doesn't leave its input on screen.
        inputController?.inputView?.apply { visibility = if (userVisibleHint) View.VISIBLE else View.GONE }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.configData.observe(viewLifecycleOwner) { applyMessageLimit(it) }
        // The parent fragment supplies the container for the message input.
        inputController = (parentFragment as ForumInputControls.ViewProvider).let { createInputController(it.inputContainer) }
    }

    private fun applyMessageLimit(data: RemoteConfig) {
        // The safe call drops the limit when no controller exists.
        inputController?.messageLimit = data.messageLimit
    }

    companion object {
        /**
         * The match id travels in the arguments Bundle built by BaseForumFragment.createArgs.
         */
        fun newInstance(matchId: String): LiveForumFragment {
            return LiveForumFragment().apply {
                this.arguments = BaseForumFragment.createArgs(matchId)
            }
        }
    }
}
