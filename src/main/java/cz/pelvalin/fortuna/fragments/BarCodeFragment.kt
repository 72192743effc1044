/*
 * Shows the user's card number as an EAN-13 barcode at full screen brightness. onCreate closes the
 * activity on the SK and RO sites; otherwise it records the window's current brightness. onResume
 * forces brightness to 1.0, and onPause restores the recorded value and cancels pending barcode
 * work. onViewCreated waits until the root view has a nonzero measured size before calling
 * displayBarcode. A result for request code 1 either redraws the barcode or leaves the screen.
 */
package cz.pelvalin.fortuna.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.Barcode
import cz.pelvalin.fortuna.utils.SetBarcodeBitmapTask
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewholders.NotLoggedClientOverlay
import app.core.TextFormatter
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.viewbinding.FragmentBarCodeBinding
import kotlinx.coroutines.launch

class BarCodeFragment : ToolbarMenuFragment(R.layout.fragment_bar_code) {

    companion object Factory {

        fun create() = BarCodeFragment()
    }

    override val webMessageSource: WebMessageSource? = null
    override val ticketKind: TicketKind? = null

    override val translationKey = "barcode.title"
    /**
     * Holds 1f only until onCreate overwrites it with the window's value. That value may be
     * negative, which on Android means no override, so restoring it hands brightness back to the
     * system setting.
     */
    private var savedBrightness: Float = 1f

    private val barcodeTask = SetBarcodeBitmapTask()

    private val binding by viewBinding(FragmentBarCodeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The early return after finish skips the brightness capture, the adult check and the
        // overlay setup.
        if (LocalConfig.isSite("SK") || LocalConfig.isSite("RO")) {
            requireActivity().finish()
            return
        } else {
            savedBrightness = requireActivity().window.attributes.screenBrightness
        }

        // Non-adult users are sent to the user screen, but the setup below still runs.
        if (!userViewModel.isAdult) {
            Navigation.openUserFragment(this)
        }
        lifecycle.addObserver(
            NotLoggedClientOverlay(
                this,
                "placeholder.login.card",
                userViewModel,
            )
        )
    }

    override fun onPause() {
        super.onPause()
        setScreenBrightness(savedBrightness)
        barcodeTask.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        setScreenBrightness(1.0f)
        setChatScreen(ScreenName.BARCODE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoText.text = translationsRepository.get("barcode.info")
        if (LocalConfig.isSite("CP")) {
            binding.imgLogo.visibility = View.GONE
        }
        Analytics.logScreenView(activity, "barcode")
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes with zero size keep the listener. The first sized pass removes it,
                // so displayBarcode runs once per created view.
                if (view.measuredHeight > 0 && view.measuredWidth > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    displayBarcode()
                }
            }
        })
    }

    /**
     * The returned Job runs in lifecycleScope, so the work is cancelled when the fragment is
     * destroyed.
     */
    fun displayBarcode() = lifecycleScope.launch {
        // Nothing is drawn when currencySymbol is null. Otherwise that value becomes an
        // EAN-13 barcode and is also shown formatted as a card number.
        userViewModel.currencySymbol?.let {
            barcodeTask.loadBarcode(binding.barcodeLayout, Barcode.BarcodeFormat.EAN_13, it, false)
            binding.numberText.text = TextFormatter.formatCardNumber(it)
        }
    }

    /**
     * Reads the window attributes, changes them and assigns them back; the reassignment is what
     * makes the window apply the change. With no activity attached, nothing happens.
     */
    private fun setScreenBrightness(screenBrightness: Float) {
        val layoutParams = activity?.window?.attributes
        layoutParams?.screenBrightness = screenBrightness

        activity?.window?.attributes = layoutParams
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled; any other request code is ignored.
        when (requestCode) {
            1 -> {
                when (resultCode) {
                    // Result code 10 or 101 redraws the barcode. Any other code leaves: back
                    // navigation when the fragment is visible, otherwise the whole activity is
                    // finished.
                    10, 101 -> displayBarcode()
                    else -> {
                        if (isVisible) {
                            navigateBack()
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }
}
