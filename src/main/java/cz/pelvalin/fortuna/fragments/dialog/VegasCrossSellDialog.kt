/*
 * Shows a cross-sell prompt whose confirm button hands an Intent, stored in the fragment's
 * arguments, to the host activity. The view comes from a VegasSwitchBinding with translated text
 * and a do-not-show checkbox. Checkbox changes and confirm clicks are forwarded to the activity
 * when it implements VegasCrossSellListener and are dropped otherwise. The binding is created in
 * onCreateDialog and cleared in onDestroyView.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.viewbinding.VegasSwitchBinding
import org.koin.android.ext.android.inject

class VegasCrossSellDialog : DialogFragment() {
    private var _binding: VegasSwitchBinding? = null

    private val translations: TranslationsRepository by inject()

    interface VegasCrossSellListener {
        fun onVegasIntentStart(vegasIntent: Intent)

        fun onDoNotShowChanged(doNotShow: Boolean)
    }

    /**
     * Throws when read before onCreateDialog or after onDestroyView, because the backing field is
     * null then.
     */
    private val binding: VegasSwitchBinding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the view is attached to the dialog through setView.
        _binding = VegasSwitchBinding.inflate(layoutInflater, null, false)
        val builder = FtnAlertDialog.Builder(requireActivity(), themeResId = R.style.BaseDialog)
        // The results of the apply and run blocks are discarded; every call configures this same
        // builder, which create() then uses.
        builder.setTitle(translations.get("crosssell.vegas.dialog.title"))
            .apply {
                binding.vegasSwitchContent.text = translations.get("crosssell.vegas.dialog.message")
                binding.vegasSwitchCheckbox.text = translations.get("crosssell.vegas.dialog.donotshow")
                // Each toggle is reported at once, whether or not the user later confirms.
                binding.vegasSwitchCheckbox.setOnCheckedChangeListener { _, isChecked -> onDoNotShowChanged(isChecked) }
            }.run {
                setView(binding.root)
            }.run {
                setPositiveButton(translations.get("crosssell.vegas.dialog.confirm")) { dialogInterface: DialogInterface, i: Int -> onConfirmClicked() }
                setNegativeButton(translations.get("crosssell.vegas.dialog.cancel")) { dialogInterface: DialogInterface, i: Int -> onCancelClicked() }
            }
        return builder.create()
    }

    private fun onDoNotShowChanged(isChecked: Boolean) {
        (activity as? VegasCrossSellListener)?.onDoNotShowChanged(isChecked)
    }

    private fun onConfirmClicked() {
        // A missing intent makes confirm do nothing.
        val vegasIntent = requireArguments().getParcelable<Intent>(ARG_VEGAS_INTENT)
        if (vegasIntent != null) {
            (activity as? VegasCrossSellListener)?.onVegasIntentStart(vegasIntent)
        }
    }

    private fun onCancelClicked() {
        // no-op
    }

    companion object {
        const val ARG_VEGAS_INTENT = "vegas_intent"

        /**
         * Keeping the intent in the arguments bundle lets it survive fragment recreation.
         */
        fun newInstance(vegasStartIntent: Intent): VegasCrossSellDialog {
            val fragment = VegasCrossSellDialog()
            fragment.arguments =
                bundleOf(
                    ARG_VEGAS_INTENT to vegasStartIntent
                )
            return fragment
        }
    }
}
