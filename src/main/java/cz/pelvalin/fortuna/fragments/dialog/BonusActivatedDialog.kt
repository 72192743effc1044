/*
 * Shows a bonus with its title, HTML description, conditions link and icon, and reports the user's
 * choice to the host activity. onAttach requires the activity to implement ConsentListener and
 * keeps it; the button handlers and onCancel then call it. The arguments set by newInstance pick
 * the texts and buttons: isRegistered picks the title, and isNext picks between a single confirm
 * button and a go-to-bonuses button plus a close button.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.core.ImageLoader2
import app.core.ListTagHandler
import cz.pelvalin.fortuna.model.bonus.Bonus
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.callbacks3.ConsentListener
import melnotro.util.DebouncedDialogClickListener
import com.bumptech.glide.Glide
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import org.koin.android.ext.android.inject
import java.util.Locale

class BonusActivatedDialog : DialogFragment() {
    companion object {
        private const val BONUS = "bonus"
        private const val IS_NEXT = "isNext"
        private const val IS_REGISTERED = "isRegistered"
        fun newInstance(bonus: Bonus, isNext: Boolean, isRegistered: Boolean) =
            BonusActivatedDialog().apply {
                arguments = bundleOf(
                    IS_NEXT to isNext,
                    BONUS to bonus,
                    IS_REGISTERED to isRegistered
                )
            }
    }

    private val translationsRepository: TranslationsRepository by inject()

    private var listener: ConsentListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // The bonus is mandatory; if it is missing, dialog creation fails with
        // IllegalArgumentException rather than showing an empty dialog.
        val bonus = arguments.getParcelable<Bonus>(BONUS) ?: throw IllegalArgumentException("Missing bonus in the arguments")
        val isNext = arguments.getBoolean(IS_NEXT)
        val isRegistered = arguments.getBoolean(IS_REGISTERED)

        // inflate custom view from xml resources
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.fragmentdialog_bonus_activated, null)

        // bind texts from trans values
        view.findViewById<TextView>(R.id.bonus_dialog_title).text = translationsRepository[if (isRegistered) {
            "bonus.offered.title"
        } else {
            "bonus.activated.title"
        }]
        view.findViewById<TextView>(R.id.bonus_dialog_type_text).text = bonus.title
        val descriptionView = view.findViewById<TextView>(R.id.bonus_dialog_description_text)
        // No image getter is passed, and Html.fromHtml hands tags it does not handle itself to
        // ListTagHandler.
        descriptionView.text = Html.fromHtml(bonus.description, null, ListTagHandler())
        val conditionsButton = view.findViewById<TextView>(R.id.bonus_dialog_conditions)
        conditionsButton.text = translationsRepository["bonus.condition.button"]
        // Adds the underline flag to the existing paint flags instead of replacing them, so the
        // text is drawn underlined like a link.
        conditionsButton.setPaintFlags(conditionsButton.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        conditionsButton.setOnClickListener { showConditions(bonus) }

        // add bonus icon to the view
        val bonusIconView = view.findViewById<ImageView>(R.id.bonus_dialog_img)
        // The CMS image URL is built from the bonus type name in lower case using the default
        // locale; Glide.with(this) ties the load to this fragment's lifecycle.
        ImageLoader2.buildCmsUrl(context, bonus.bonusType?.name?.lowercase(Locale.getDefault())).let { url ->
            Glide
                .with(this)
                .load(url)
                .into(bonusIconView)
        }

        // build dialog itself and add correct buttons
        val builder = FtnAlertDialog.Builder(requireContext(), R.style.BaseDialog)
        builder.setView(view)
        // With isNext, only the confirm button is added and it reports onEnabledChanged(true);
        // otherwise the go-to-bonuses button reports onEnabledChanged(false) and a close button
        // reports onDismissed.
        if (isNext) {
            builder.setPositiveButton(translationsRepository["login.dialog.ok"], object : DebouncedDialogClickListener() {
                override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                    listener?.onEnabledChanged(isNext)
                }
            })
        } else {
            builder.setPositiveButton(
                translationsRepository["bonus.go.bonuses.button"],
                object : DebouncedDialogClickListener() {
                    override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                        listener?.onEnabledChanged(isNext)
                    }
                }
            )
            // Both the fragment and the builder are made cancelable here, so back or an outside
            // touch ends in onCancel, which also reports onDismissed.
            isCancelable = true
            builder.setNegativeButton(translationsRepository["about.dialog.close"], object : DebouncedDialogClickListener() {
                override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                    listener?.onDismissed()
                }
            })
            builder.setCancelable(true)
        }
        return builder.create()
    }

    private fun showConditions(bonus: Bonus) {
        // Nothing is shown when the fragment has no activity; a missing condition is passed as an
        // empty string because BonusConditionsDialog rejects a null one.
        activity?.supportFragmentManager?.let { fragmentManager ->
            BonusConditionsDialog.newInstance(bonus.condition ?: "").let {
                it.show(fragmentManager, it.javaClass.name)
                // Made non-cancelable, so back and outside touches do not close the conditions
                // dialog.
                it.isCancelable = false
            }
        }
    }

    /**
     * Uses the Activity overload; a host that does not implement ConsentListener fails at once
     * with IllegalArgumentException, before any dialog is built.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        listener = activity as? ConsentListener

        listener ?: kotlin.run {
            throw IllegalArgumentException("$activity must implement PopupDialogListener")
        }
    }

    /**
     * Cancelling by back or an outside touch reports the same onDismissed as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismissed()
    }
}
