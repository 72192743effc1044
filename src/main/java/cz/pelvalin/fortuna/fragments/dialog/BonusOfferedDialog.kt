/*
 * Offers a bonus for activation and accepts it only after the user ticks the conditions checkbox.
 * The Bonus arrives as a Parcelable argument; its title, HTML description and a CMS image fill an
 * inflated layout, and an underlined link opens BonusConditionsDialog with its conditions. The
 * host activity, captured in onAttach as a ConsentListener, gets onMessageReceived with the bonus
 * id when activation is accepted and onTitleChanged with the id from the deactivate button. The
 * positive button is rebound once the dialog is shown, so a tap without the tick keeps the dialog
 * open, scrolls down and shows a warning.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import cz.pelvalin.fortuna.model.bonus.Bonus
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.callbacks3.ConsentListener
import app.core.ImageLoader2
import app.core.ListTagHandler
import melnotro.util.DebouncedDialogClickListener
import melnotro.util.createSingleClickListener
import org.koin.android.ext.android.inject
import java.util.Locale

class BonusOfferedDialog : DialogFragment() {

    private var listener: ConsentListener? = null

    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the bonus argument is absent; fields of the bonus such as id, condition and
        // bonusType can still be null and are dealt with where they are used.
        val bonus = requireArguments().getParcelable<Bonus>(BONUS_KEY)
            ?: throw IllegalArgumentException("Missing bonus argument")

        @SuppressLint("InflateParams")
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragmentdialog_bonus_offered, null)

        val scroll = view.findViewById<ScrollView>(R.id.dialog_bonus_scrollview)
        view.findViewById<TextView>(R.id.bonus_dialog_title).text = translations["bonus.offered.title"]
        view.findViewById<TextView>(R.id.bonus_dialog_type_text).text = bonus.title

        val checkbox = view.findViewById<CheckBox>(R.id.bonus_dialog_condtions_checkbox)
        checkbox.text = translations["bonus.condition.checkbox"]
        // The description is parsed as HTML, and any tag Html does not handle itself is passed to
        // ListTagHandler.
        view.findViewById<TextView>(R.id.bonus_dialog_description_text).text = Html.fromHtml(bonus.description, null, ListTagHandler())

        val conditionsTxt = view.findViewById<TextView>(R.id.bonus_dialog_conditions)
        conditionsTxt.text = translations["bonus.condition.button"]
        // ORs in the underline flag while keeping the existing paint flags, so the text reads as a
        // link.
        conditionsTxt.paintFlags = conditionsTxt.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        conditionsTxt.setOnClickListener {
            activity?.supportFragmentManager?.let {
                // bonus.condition must be non-null here or the !! throws on tap, and nothing
                // happens when the fragment has no activity; the conditions dialog is shown with
                // its own class name as tag and then made non-cancelable.
                BonusConditionsDialog.newInstance(bonus.condition!!)
                    .apply { show(it, javaClass.name).also { _ -> setCancelable(false) } }
            }
        }

        val warnTxt = view.findViewById<TextView>(R.id.bonus_dialog_warning)
        warnTxt.text = translations["bonus.condition.warning"]
        // Ticking hides the warning; unticking does not bring it back, only another refused
        // activation does.
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // INVISIBLE rather than GONE keeps the warning's space, so the layout does not
                // jump.
                warnTxt.visibility = View.INVISIBLE
            }
        }

        // The image URL is built from the bonus type name, lowercased in the default locale.
        Glide.with(this)
            .load(ImageLoader2.buildCmsUrl(context, bonus.bonusType?.name?.lowercase(Locale.getDefault())))
            .into(view.findViewById<ImageView>(R.id.bonus_dialog_img))

        val builder = FtnAlertDialog.Builder(requireContext(), R.style.BaseDialog)
        builder.apply {
            setView(view)

            setNegativeButton(
                translations["bonus.deactivate.button"],
                object : DebouncedDialogClickListener() {
                    override fun onSingleClick(dialogInterface: DialogInterface?, i: Int) {
                        // Deactivation is reported only when the bonus has an id.
                        bonus.id?.let {
                            listener?.onTitleChanged(it)
                        }
                    }
                }
            )
            // No listener is given here; the real handler is attached in the show listener below.
            setPositiveButton(translations["bonus.activate.button"], null)
        }

        return builder.create().apply {
            // The positive button is rebound here so the dialog stays open until the conditions are accepted.
            setOnShowListener { dialogInterface ->
                (dialogInterface as FtnAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    createSingleClickListener {
                        // When accepted, the id is reported if present and the dialog is dismissed
                        // by hand, since the rebound handler does not close it on its own; a null
                        // id still dismisses.
                        if (checkbox.isChecked) {
                            bonus.id?.let {
                                listener?.onMessageReceived(it)
                            }
                            dialogInterface.dismiss()
                        } else {
                            // When refused, the content scrolls to its bottom and the warning
                            // appears while the dialog stays open.
                            scroll.fullScroll(ScrollView.FOCUS_DOWN)
                            warnTxt.visibility = View.VISIBLE
                        }
                    }
                )
            }
        }
    }

    /**
     * The listener is captured here; this class does not override onCancel, so cancelling the
     * dialog reports nothing to the listener.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        listener = activity as? ConsentListener
            ?: throw IllegalArgumentException("$activity must implement PopupDialogListener")
    }

    companion object {
        private const val BONUS_KEY = "bonus"

        /**
         * The bonus is stored as a Parcelable so that onCreateDialog can read it back with
         * getParcelable.
         */
        fun newInstance(bonus: Bonus) = BonusOfferedDialog().apply {
            arguments = bundleOf(
                BONUS_KEY to bonus
            )
        }
    }
}
