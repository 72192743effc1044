/*
 * Shows a dialog that lists a bet's combinations in a table, or a translated message when there
 * are none. newInstance puts the list, an empty flag, the currency and a caller code into the
 * arguments. onCreate copies them into fields, and onCreateDialog, which the fragment calls after
 * onCreate, reads those fields to choose between the message and the table. The table is a
 * RecyclerView fed by CombinationAdapter, whose CombinationViewHolder holds the four cells of a
 * row. The close button dismisses the dialog through DismissClickListener.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.NumberFormatter
import app.core.TextFormatter
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.LinearLayoutWrapManager
import fortuna.core.ticket.data.Combination
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.util.DebouncedDialogClickListener
import org.koin.android.ext.android.inject

class BetInfoDialog : DialogFragment() {
    companion object {
        private const val ACTIVE_COMBINATIONS = "args_combinations"
        private const val BET_COMBINATIONS_EMPTY = "args_is_empty"
        private const val CURRENCY = "args_currency"
        private const val COMES_FROM = "args_requested_from"
        private const val DEBUG_INFO = "args_display_result"

        /**
         * Always stores 2 under COMES_FROM, which picks the 'maybe' prize header; no DEBUG_INFO
         * value is stored, so displayResult stays false for dialogs built here.
         */
        fun newInstance(combinations: ArrayList<Combination>, isEmpty: Boolean, currency: String) =
            BetInfoDialog().apply {
                arguments = bundleOf(
                    ACTIVE_COMBINATIONS to combinations,
                    BET_COMBINATIONS_EMPTY to isEmpty,
                    CURRENCY to currency,
                    COMES_FROM to 2
                )
            }

    }

    /**
     * The debounced base class routes a click to onSingleClick, which dismisses the dialog when
     * one is passed.
     */
    class DismissClickListener : DebouncedDialogClickListener() {
        override fun onSingleClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    private val translationsRepository: TranslationsRepository by inject()

    private var combinations: ArrayList<Combination>? = null
    private var isEmpty: Boolean = false
    private var currency: String? = null
    /**
     * Picks the prize header: 1 gives the total prize, 2 the 'maybe' total prize, and any other
     * value keeps the layout's own header text.
     */
    private var requestedFrom: Int = 0
    private var displayResult = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireContext()

        val builder = FtnAlertDialog.Builder(activity, R.style.BaseDialog)
        builder.setTitle(translationsRepository["ticket.combinations.dialogtitle"])

        // Example: an empty list with isEmpty false shows the limit-exceeded text, while an empty
        // list with isEmpty true, or a null list without the flag, shows the empty text.
        if (combinations.isNullOrEmpty()) {
            val messageTransId = if (isEmpty) {
                "ticket.combinations.empty"
            } else {
                "ticket.combinations.limitexceeded"
            }

            builder.setMessage(translationsRepository[messageTransId])
        } else {
            val layoutInflater = LayoutInflater.from(activity)
            val view = layoutInflater.inflate(R.layout.ticket_betinfo_dialogfragment, null)

            view.findViewById<TextView>(R.id.combinations_textview).apply {
                text = translationsRepository["ticket.combinations.titlename"]
            }
            view.findViewById<TextView>(R.id.bet_textview).apply {
                text = translationsRepository["ticket.combinations.totalbetvalue"] + " (" + currency + ")"
            }
            view.findViewById<TextView>(R.id.rate_textview).apply {
                text = translationsRepository["ticket.combinations.totalrate"]
            }
            if (requestedFrom == 1) {
                view.findViewById<TextView>(R.id.prize_textview).apply {
                    text = translationsRepository["ticket.combinations.totalprize"] + " (" + currency + ")"
                }
            } else if (requestedFrom == 2) {
                view.findViewById<TextView>(R.id.prize_textview).apply {
                    text = translationsRepository["ticket.combinations.totalprizemaybe"] + " (" + currency + ")"
                }
            }

            val recyclerView = view.findViewById<RecyclerView>(R.id.dialog_combinations_container)
            recyclerView.apply {
                layoutManager = LinearLayoutWrapManager(activity)
                // This branch is reached only with a non-null, non-empty list, so the !! holds; it
                // is needed because a mutable property is not smart-cast.
                adapter = CombinationAdapter(combinations!!, displayResult)
            }

            builder.setView(view)

        }
        builder.setNegativeButton(translationsRepository["ticket.combinations.close"], DismissClickListener())

        return builder.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        combinations = bundle.getParcelableArrayList<Combination>(ACTIVE_COMBINATIONS)
        // The fallback is used only when the key is absent, and then a null or empty list counts
        // as empty.
        isEmpty = bundle.getBoolean(BET_COMBINATIONS_EMPTY, combinations.isNullOrEmpty())
        currency = bundle.getString(CURRENCY)
        requestedFrom = bundle.getInt(COMES_FROM)
        displayResult = bundle.getBoolean(DEBUG_INFO, false)
    }

    class CombinationAdapter(private val combinations: ArrayList<Combination>, val displayResult: Boolean) : RecyclerView.Adapter<CombinationViewHolder>() {
        override fun getItemCount(): Int = combinations.size

        override fun onBindViewHolder(holder: CombinationViewHolder, position: Int) {
            combinations[position].let {
                with(holder) {
                    combinationView.text = it.name
                    // The bet value is asserted non-null and formatted with NumberFormatter; rate
                    // and prize are optional, and when one is null its cell text is set to null.
                    depositView.text = NumberFormatter.formatNumber(it.betValue!!.toDouble(), false)
                    exchangeRateView.text = (it.rate?.toDouble())?.let { TextFormatter.formatAmount(it, true) }
                    winView.text = it.prize?.toDouble()?.let { TextFormatter.formatAmount(it, true) }

                    // The result drawable's level is set from the result's layer, or 0 when there
                    // is no result, and the drawable is placed to the right of the prize cell at
                    // its intrinsic size.
                    if (displayResult) {
                        val unwrappedDrawable = ContextCompat.getDrawable(holder.combinationView.context, R.drawable.img_combination_result)
                        val wrappedDrawable = unwrappedDrawable
                        wrappedDrawable?.level = it.result?.layer ?: 0
                        winView.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null)
                    }

                }
            }
        }

        /**
         * Inflated with the parent but with attachToRoot false, so the row gets the parent's
         * layout params and the RecyclerView attaches it itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CombinationViewHolder =
            CombinationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_dialog_betinfo, parent, false))

    }

    /**
     * Finds the four cells once per row view, so binding only sets their text.
     */
    class CombinationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val combinationView: TextView = itemView.findViewById(R.id.dialog_betinfo_combination)
        val depositView: TextView = itemView.findViewById(R.id.dialog_betinfo_deposit)
        val exchangeRateView: TextView = itemView.findViewById(R.id.dialog_betinfo_exchange_rate)
        val winView: TextView = itemView.findViewById(R.id.dialog_betinfo_win)
    }


}
