/*
 * Shows the details of one enhancement handed in through the arguments and lets the user activate
 * or decline it. The factory puts the enhancement into the arguments bundle, and the view model is
 * built from that argument. onViewCreated fills in the texts and image and wires both buttons to
 * the view model. It then follows the view model's activation state to swap the buttons for a
 * progress bar, show an error toast on failure, or leave the screen once the offer is activated or
 * declined.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import melnotro.viewbinding.EnhancementDetailBinding
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.JalvedorEnhancementDetailViewModel
import cz.pelvalin.fortuna.viewmodel.JalvedorEnhancementDetailViewModel.ActivationState
import cz.pelvalin.fortuna.widgets.FtnToast
import app.jalvedor.JalvedorEnhancementInfo
import melnotro.image.ImageHelper
import app.navigation.Navigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JalvedorEnhancementDetailFragment: ViewBindingFragment<EnhancementDetailBinding>() {

    companion object Factory {
        /**
         * Create the fragment only through this factory: the view model reads the same
         * "jalvedorEnhancement" key with requireArguments, which throws if the fragment has no
         * arguments.
         */
        fun newInstance(jalvedorEnhancement: JalvedorEnhancementInfo) = JalvedorEnhancementDetailFragment().apply {
            arguments = bundleOf(
                "jalvedorEnhancement" to jalvedorEnhancement
            )
        }
    }

    /**
     * The lambda runs on first access to viewModel, here in onViewCreated, so the arguments are
     * read then and passed on as a nullable value.
     */
    private val viewModel: JalvedorEnhancementDetailViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable("jalvedorEnhancement") as JalvedorEnhancementInfo?
        )
    }

    private val translations: TranslationsRepository by inject()

    override fun getBindingInflater() = EnhancementDetailBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            name.text = viewModel.jalvedorEnhancement.name
            // Description and terms are optional HTML; when either is null the text view is set to
            // null and shows nothing.
            description.text = viewModel.jalvedorEnhancement.description?.let {
                Html.fromHtml(it)
            }
            termsTitle.text = translations.translate("ticket.bonus.activation.terms")
            terms.text = viewModel.jalvedorEnhancement.termsAndConditions?.let {
                Html.fromHtml(it)
            }
            // The picture comes from a fixed key, so every enhancement shows the same image.
            Glide.with(this@JalvedorEnhancementDetailFragment)
                .load(ImageHelper.getImage(context, "ODDS_MULTIPLIER".lowercase()))
                .into(bonusImage)
            denyButton.text = translations.translate("ticket.bonus.button.deny")
            denyButton.setOnClickListener {
                viewModel.onActivationDecline()
            }
            activateButton.text = translations.translate("ticket.bonus.button.activate")
            activateButton.setOnClickListener {
                viewModel.onActivationConfirm()
            }
        }

        // Collecting on the view's lifecycle scope ends the collection when the view is destroyed,
        // so binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state  ->
                when (state) {
                    ActivationState.Idle, ActivationState.Failed -> {
                        binding.apply {
                            progressBar.visibility = GONE
                            denyButton.visibility = VISIBLE
                            activateButton.visibility = VISIBLE
                            // Idle and Failed both bring the buttons back, but only Failed shows
                            // the toast, and only while a context is attached.
                            if (state == ActivationState.Failed)
                                context?.let {
                                    FtnToast.create(
                                        it,
                                        translations.translate("ticket.bonus.activation.error")
                                    ).display()
                                }
                        }
                    }
                    // The buttons are hidden during activation, so confirm or decline cannot be
                    // pressed again until a new state arrives.
                    ActivationState.Activating -> binding.apply {
                        progressBar.visibility = VISIBLE
                        denyButton.visibility = GONE
                        activateButton.visibility = GONE
                    }
                    // If the host activity is not a Navigator, nothing happens and the screen
                    // stays open.
                    ActivationState.Activated, ActivationState.Declined -> {
                        (activity as? Navigator)?.popBackStack()
                    }
                }
            }
        }
    }

}
