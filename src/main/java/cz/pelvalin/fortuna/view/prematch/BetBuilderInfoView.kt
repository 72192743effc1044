/*
 * A bet builder info panel whose texts are bound once at construction and which shows none or one
 * of three status messages according to BetBuilderState. The state comes from the view model's
 * getState, is turned into LiveData when the view is attached, and is observed until the view is
 * detached, so updates arrive only while it is on screen. The info button opens
 * BetBuilderFragment, but only when a zennolinId was given.
 */
package cz.pelvalin.fortuna.view.prematch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.model.betbuilder.BetBuilderState
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel

import melnotro.databinding.ViewBetBuilderInfoBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BetBuilderInfoView(
    context: Context,
    val zennolinId: Int?,
    val eventName: String?,
    val matchId: String,
    val viewModel: BetBuilderInfoViewModel?,
) : LinearLayout(context), KoinComponent {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The binding inflates into this view, so its children belong to this layout.
     */
    private val binding = ViewBetBuilderInfoBinding.inflate(inflater, this, true)

    private val translations by inject<TranslationsRepository>()

    /**
     * One observer instance is kept in a field, so removeObserver on detach matches exactly the
     * one added on attach.
     */
    val observer = Observer<BetBuilderState> { dispatchState(it) }

    // Kept so the observer is removed from the same LiveData it was added to
    private var stateLiveData: LiveData<BetBuilderState>? = null

    /**
     * Texts are set once here; later changes in translations are not picked up.
     */
    init {
        bindTexts()
    }

    private fun dispatchState(state: BetBuilderState) {
        // Any state not matched above falls back to the default look.
        when (state) {
            BetBuilderState.DEFAULT -> showDefault()
            BetBuilderState.SUCCESS -> showSuccess()
            BetBuilderState.WARNING -> showWarning()
            BetBuilderState.ERROR -> showError()
            else -> showDefault()
        }
    }

    /**
     * The fragment gets the given id and this view's eventName, and it opens under the current
     * navigation root.
     */
    private fun onInfoButtonClick(zennolinId: Int) {
        context?.let { contextInitValue ->
            Navigation.navigate(
                contextInitValue,
                Navigation.currentRoot(),
                BetBuilderFragment.newInstance(zennolinId, eventName),
            )
        }
    }

    /**
     * Default and error leave the button enabled, while success and warning disable it.
     */
    fun showDefault() {
        binding.buttonInfo.isEnabled = true
        binding.messageSuccess.visibility = View.GONE
        binding.messageWarning.visibility = View.GONE
        binding.messageError.visibility = View.GONE
    }

    fun showError() {
        binding.buttonInfo.isEnabled = true
        binding.messageError.visibility = View.VISIBLE
        binding.messageWarning.visibility = View.GONE
        binding.messageSuccess.visibility = View.GONE
    }

    fun showSuccess() {
        binding.buttonInfo.isEnabled = false
        binding.messageSuccess.visibility = View.VISIBLE
        binding.messageWarning.visibility = View.GONE
        binding.messageError.visibility = View.GONE
    }

    fun showWarning() {
        binding.buttonInfo.isEnabled = false
        binding.messageWarning.visibility = View.VISIBLE
        binding.messageSuccess.visibility = View.GONE
        binding.messageError.visibility = View.GONE
    }

    fun bindTexts() {
        binding.title.text = translations.t("bet_builder.info.title")
        binding.infoText1.text = translations.t("bet_builder.info.item.first")
        binding.infoText2.text = translations.t("bet_builder.info.item.second")
        binding.infoText3.text = translations.t("bet_builder.info.item.third")
        binding.buttonInfo.text = translations.t("bet_builder.info.button")
        binding.warningText.text = translations.t("bet_builder.info.message.warning")
        binding.successText.text = translations.t("bet_builder.info.message.success")
        binding.errorText.text = translations.t("bet_builder.info.message.error")
        // With a null zennolinId no click listener is set, so the button does nothing.
        zennolinId?.let { id ->
            binding.buttonInfo.setOnClickListener { onInfoButtonClick(id) }
        }
        // The view stays in the default state until the first state arrives after attach.
        showDefault()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach builds new LiveData from getState; with a null viewModel nothing is observed
        // and the view keeps its default look.
        stateLiveData = viewModel?.getState()?.asLiveData()
        // observeForever has no lifecycle owner, so the removal in onDetachedFromWindow is the
        // only thing that stops updates.
        stateLiveData?.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        stateLiveData?.removeObserver(observer)
        // The field is cleared so a later attach adds to a fresh LiveData and never removes from
        // an old one.
        stateLiveData = null
        super.onDetachedFromWindow()
    }
}
