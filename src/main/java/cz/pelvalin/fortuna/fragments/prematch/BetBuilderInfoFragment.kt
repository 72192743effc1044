/*
 * Shows an info screen for one match and turns a view model's bet builder state into which message
 * is shown and whether the start button is enabled. onViewCreated reads the arguments, gets a view
 * model keyed by match id, starts observing its state and then binds the translated texts. The
 * start button opens the bet builder through a navigation URI. bindTexts ends by resetting to the
 * default state; LiveData delivers values only once the view lifecycle is started, so the observed
 * state is applied after that reset.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.model.betbuilder.BetBuilderState
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel
import melnotro.viewbinding.BetBuilderInfoBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Info screen shown before the bet builder. It reflects the view model state for one match and
 * opens the bet builder for the zennolin id.
 */
class BetBuilderInfoFragment : ViewBindingFragment<BetBuilderInfoBinding>() {

    companion object {
        private const val KEY_ZENNOLIN_ID = "zennolin_id"
        private const val KEY_EVENT_NAME = "event_name"
        private const val KEY_MATCH_ID = "matchId"

        /**
         * Only matchId is required; a null zennolinId or eventName is still stored in the bundle
         * under its key.
         */
        fun newInstance(zennolinId: Int?, eventName: String?, matchId: String): BetBuilderInfoFragment {
            return BetBuilderInfoFragment().apply {
                arguments = bundleOf(
                    KEY_ZENNOLIN_ID to zennolinId,
                    KEY_EVENT_NAME to eventName,
                    KEY_MATCH_ID to matchId
                )
            }
        }
    }

    private val translations: TranslationsRepository by inject()

    /**
     * These fields live on the fragment instance, so they keep their values when the view is
     * destroyed and recreated while the fragment stays.
     */
    var viewModel: BetBuilderInfoViewModel? = null
    var zennolinId: Int? = null
    var eventName: String? = null
    var matchId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id is read as a nullable value, so zennolinId is null when it was stored as null or
        // there are no arguments.
        zennolinId = arguments?.get(KEY_ZENNOLIN_ID) as? Int
        eventName = arguments?.getString(KEY_EVENT_NAME)
        val newMatchId = arguments?.getString(KEY_MATCH_ID)

        // The view model is fetched only for a new match id or when none exists yet, so a
        // recreated view for the same match keeps its instance. If the arguments hold no match id,
        // viewModel stays null, nothing is observed and the screen stays in its default state.
        if (newMatchId != null && (newMatchId != matchId || viewModel == null)) {
            matchId = newMatchId
            viewModel = getViewModel { parametersOf(matchId) }
        }
        observeData()

        bindTexts()
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // each onViewCreated registers a new one.
        viewModel?.state?.asLiveData()?.observe(viewLifecycleOwner) {
            when (it) {
                BetBuilderState.SUCCESS -> showSuccessState()
                BetBuilderState.WARNING -> showWarningState()
                BetBuilderState.ERROR -> showErrorState()
                else -> showDefaultState()
            }
        }
    }

    /**
     * Each show method sets all three messages, so at most one is visible at a time. The button is
     * enabled in the default and error states and disabled in the success and warning states.
     */
    private fun showDefaultState() {
        binding.startButton.isEnabled = true

        binding.messageSuccess.isVisible = false
        binding.messageWarning.isVisible = false
        binding.messageError.isVisible = false
    }

    private fun showErrorState() {
        binding.startButton.isEnabled = true

        binding.messageError.isVisible = true

        binding.messageWarning.isVisible = false
        binding.messageSuccess.isVisible = false
    }

    private fun showSuccessState() {
        binding.startButton.isEnabled = false

        binding.messageSuccess.isVisible = true

        binding.messageWarning.isVisible = false
        binding.messageError.isVisible = false
    }

    private fun showWarningState() {
        binding.startButton.isEnabled = false

        binding.messageWarning.isVisible = true

        binding.messageSuccess.isVisible = false
        binding.messageError.isVisible = false
    }

    private fun bindTexts() {
        binding.title.text = translations["bet_builder.info.title"]
        binding.itemFirstLabel.text = translations["bet_builder.info.item.first"]
        binding.itemSecondLabel.text = translations["bet_builder.info.item.second"]
        binding.itemThirdLabel.text = translations["bet_builder.info.item.third"]
        binding.startButton.text = translations["bet_builder.info.button"]

        binding.messageWarningLabel.text = translations["bet_builder.info.message.warning"]
        binding.messageSuccessLabel.text = translations["bet_builder.info.message.success"]
        binding.messageErrorLabel.text = translations["bet_builder.info.message.error"]

        // Without a zennolin id the button gets no click listener and does nothing.
        zennolinId?.let { zennolinId ->
            binding.startButton.setOnClickListener { openBetBuilder(zennolinId, it) }
        }
        // Puts the screen into a known state before the observer delivers the first value.
        showDefaultState()
    }

    private fun openBetBuilder(zennolinId: Int, view: View) {
        // Nothing happens when the fragment has no context, for example after it is detached.
        context?.let {
            Navigation.launchUri(
                context = it,
                uri = Navigation.betBuilderUri,
                options = BetBuilderFragment.createArguments(
                    zennolinId = zennolinId,
                    subtitle = eventName
                )
            )
        }
    }

    /**
     * Returns the generated binding's inflate function, which the base fragment uses to build the
     * view.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BetBuilderInfoBinding {
        return BetBuilderInfoBinding::inflate
    }
}
