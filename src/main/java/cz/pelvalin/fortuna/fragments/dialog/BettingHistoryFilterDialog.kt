/*
 * Shows a dialog for editing a betting history filter by date range, ticket kind, status, ticket
 * mode and channel. newInstance puts the filter and display options into fragment arguments, and
 * onCreateDialog reads them back and labels every view from the translations repository. For each
 * section it first copies the filter's values into the views, then attaches listeners that write
 * later user changes into the same filter object. The kind checkboxes control whether the other
 * sections are enabled, and the status group remembers its choice while it is forced to "all".
 * Apply checks the dates and hands the filter to the target fragment; reset rebuilds the filter
 * from configuration and repeats the apply-then-bind steps.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.dialogs.DatePickerAlertDialog
import melnotro.util.DebouncedDialogClickListener
import java.util.Calendar
import org.koin.android.ext.android.inject

/**
 * Build instances through newInstance: onCreateDialog calls requireArguments, which throws when no
 * arguments are set, and the filter argument is read with !!.
 */
class BettingHistoryFilterDialog : DialogFragment() {


    /**
     * Implemented by the target fragment. onApplyClicked calls it only after both date checks
     * pass, and it receives the dialog's own filter instance.
     */
    interface FilterListener {
        fun onFilterSelected(filter: BettingHistoryFilter)
    }


    /**
     * The filter being edited. Every listener writes into it through this field, read at call
     * time, so the object that resetFilter puts in its place is the one the listeners update.
     */
    private lateinit var filter: BettingHistoryFilter

    /**
     * Assigned in bindDateButtons, which runs after the kind listener is bound. The kind listener
     * toggles these buttons, so it must not fire before that call; at creation it cannot, because
     * kinds are applied before the listener exists.
     */
    private lateinit var dateFromButton: Button
    private lateinit var dateToButton: Button


    /**
     * Assigned in setupStatusViews, which must run before setupKindViews because
     * applyKindSelection enables or disables this group. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var radioGroupStatus: RadioGroup

    /**
     * Nullable, and every use goes through a null-safe call, so a layout without this group just
     * skips all channel handling.
     */
    private var channelRadioGroup: RadioGroup? = null

    /**
     * Non-null only for kinds listed in the configuration. bindKindCheckBoxes hides the other kind
     * boxes and nulls their fields, so the listener counts an absent kind as unchecked.
     */
    private var mainKindCheckBox: CheckBox? = null
    private var liveKindCheckBox: CheckBox? = null
    private var savedKindCheckBox: CheckBox? = null
    private var egamesKindCheckBox: CheckBox? = null


    /**
     * Unlike the kind boxes, these fields stay non-null even when their box is hidden, so a hidden
     * box's checked state still reaches filter.setMode.
     */
    private var soloCheckBox: CheckBox? = null
    private var akoCheckBox: CheckBox? = null
    private var combiCheckBox: CheckBox? = null
    private var systemCheckBox: CheckBox? = null
    private var falcCheckBox: CheckBox? = null
    private var othersCheckBox: CheckBox? = null

    /**
     * Id of the status button saved while the status group is forced to "all", where 0 means
     * nothing is saved. It is restored and cleared when main, live or egames is checked again, and
     * resetFilter clears it.
     */
    private var previousStatusId: Int = 0

    /**
     * Read from the arguments in onCreateDialog, where getBoolean gives false for a missing key.
     * The == true checks treat null as false.
     */
    private var simpleEnabled: Boolean? = null
    /**
     * When null, bindModeCheckBoxes shows solo, AKO, combi and others but hides system and FALC.
     */
    private var ticketModes: Array<String>? = null
    private var cancelEnabled: Boolean? = null

    private val translations: TranslationsRepository by inject()

    /**
     * Handler for the negative button. It only dismisses the dialog, so the target fragment is not
     * told about the edits.
     */
    class DismissClickListener : DebouncedDialogClickListener() {
        override fun onSingleClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * One instance handles all three buttons of the end-date picker, chosen by the button
     * constant. The calendar comes from bindDateButtons; on confirm it becomes filter.calendarTo,
     * so later confirms change the object the filter already holds.
     */
    private class ToDateClickListener(private val dialog: BettingHistoryFilterDialog, private val noDateLabel: String, private val datePickerDialog: DatePickerAlertDialog, private val calendar: Calendar) : DebouncedDialogClickListener() {

        override fun onSingleClick(dialogInterface: DialogInterface?, mode: Int) {
            when (mode) {
                AlertDialog.BUTTON_POSITIVE -> {
                    val picker = datePickerDialog.datePicker
                    val dayOfMonth = picker.dayOfMonth
                    val month = picker.month
                    val year = picker.year
                    // This is Calendar.set(year, month, day, hour, minute, second), so the end
                    // bound covers the whole picked day up to 23:59:59. DatePicker months are
                    // zero-based like Calendar's, so they pass through unchanged.
                    calendar[year, month, dayOfMonth, 23, 59] = 59
                    dialog.filter.calendarTo = calendar
                    dialog.dateToButton.text = TimeFormatter.formatMillis("d.M.yyyy", calendar.getTimeInMillis())
                    // Only the end-date listener forwards the positive click to the picker
                    // dialog's own onClick, and only when a DialogInterface was supplied.
                    dialogInterface?.also { datePickerDialog.onClick(it, mode) }
                }
                // Reset clears only the end bound and shows the no-date label. The Calendar object
                // is kept, so the next pick reuses it.
                AlertDialog.BUTTON_NEUTRAL -> {
                    dialog.filter.calendarTo = null
                    dialog.dateToButton.text = noDateLabel
                }
                // Cancel closes the picker and leaves the filter's end bound as it was.
                AlertDialog.BUTTON_NEGATIVE -> dialogInterface?.cancel()
            }
        }

    }


    /**
     * Same three-button handling as the end-date listener, but it writes filter.calendarFrom, sets
     * the start of the day and does not forward the click to the picker.
     */
    private class FromDateClickListener(private val dialog: BettingHistoryFilterDialog, private val noDateLabel: String, private val pickerDialog: DatePickerAlertDialog, private val calendar: Calendar) : DebouncedDialogClickListener() {

        override fun onSingleClick(dialogInterface: DialogInterface?, mode: Int) {
            when (mode) {
                AlertDialog.BUTTON_POSITIVE -> {
                    val picker = pickerDialog.datePicker
                    val dayOfMonth = picker.dayOfMonth
                    val month = picker.month
                    val year = picker.year
                    // The start is 00:00:00 of the picked day. A start of today is therefore not
                    // after now and passes the first check in onApplyClicked, while any later day
                    // fails it.
                    calendar[year, month, dayOfMonth, 0, 0] = 0
                    dialog.filter.calendarFrom = calendar
                    dialog.dateFromButton.text = TimeFormatter.formatMillis("d.M.yyyy", calendar.getTimeInMillis())
                }
                AlertDialog.BUTTON_NEUTRAL -> {
                    dialog.filter.calendarFrom = null
                    dialog.dateFromButton.text = noDateLabel
                }
                AlertDialog.BUTTON_NEGATIVE -> dialogInterface?.cancel()
            }
        }
    }


    companion object {

        private const val BUNDLE_FILTER = "bhfdFilter"
        private const val BUNDLE_SIMPLE_ENABLED = "simpleEnabled"
        private const val BUNDLE_CANCEL_ENABLED = "cancelEnabled"
        private const val BUNDLE_TICKET_MODES = "ticketModes"

        /**
         * The filter is stored as filter.copy() and is read back with getParcelable, so it must be
         * Parcelable. ticketModes may be null; both booleans are always stored.
         */
        fun newInstance(filter: BettingHistoryFilter, simpleEnabled: Boolean, ticketModes: Array<String>?, cancelEnabled: Boolean): BettingHistoryFilterDialog  {
            val fragment = BettingHistoryFilterDialog()
            val args = bundleOf(BUNDLE_FILTER to filter.copy(), BUNDLE_SIMPLE_ENABLED to simpleEnabled, BUNDLE_TICKET_MODES to ticketModes, BUNDLE_CANCEL_ENABLED to cancelEnabled)
            fragment.arguments = args
           return fragment
        }
    }

    /**
     * Order matters. Boxes are looked up and hidden first, and their checked state is set from the
     * filter before listeners exist, so the initial state neither calls filter.setKind nor toggles
     * other sections.
     */
    private fun setupKindViews(view: View) {
        bindKindCheckBoxes(view)
        applyKindSelection()
        bindKindListeners()
    }

    /**
     * Same lookup, apply, bind order as the kind section, so the initial checks do not call
     * filter.setMode.
     */
    private fun setupModeViews(view: View) {
        bindModeCheckBoxes(view)
        applyModeSelection()
        bindModeListeners()
    }

    /**
     * Applying before binding keeps the initial check from calling filter.setChannels.
     */
    private fun setupChannelViews(view: View) {
        findChannelRadioGroup(view)
        applyChannelSelection()
        bindChannelListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both requireArguments and the !! throw when the dialog was not built through
        // newInstance.
        filter = requireArguments().getParcelable(BUNDLE_FILTER)!!
        simpleEnabled = arguments?.getBoolean(BUNDLE_SIMPLE_ENABLED)
        ticketModes = arguments?.getStringArray(BUNDLE_TICKET_MODES)
        cancelEnabled = arguments?.getBoolean(BUNDLE_CANCEL_ENABLED)

        val activity = requireActivity()

        val builder = FtnAlertDialog.Builder(activity, R.style.BaseDialog)
        builder.setTitle(translations["bettinghistory.dialog.title"])

        val view = LayoutInflater.from(context).inflate(R.layout.fragmentdialog_betting_history_filter, null)
        view.findViewById<TextView>(R.id.betting_history_filter_header_from).text = translations["bettinghistory.dialog.from"]
        view.findViewById<TextView>(R.id.betting_history_filter_header_to).text = translations["bettinghistory.dialog.to"]
        view.findViewById<TextView>(R.id.betting_history_filter_header_kind).text = translations["bettinghistory.dialog.type"]
        view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_kind_main).text = translations["bettinghistory.dialog.ticket.main"]
        view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_kind_live).text = translations["bettinghistory.dialog.ticket.live"]
        view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_kind_egames).text = translations["bettinghistory.dialog.ticket.egames"]
        view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_kind_saved).text = translations["bettinghistory.dialog.ticket.saved"]
        view.findViewById<TextView>(R.id.betting_history_filter_header_status).text = translations["bettinghistory.dialog.status"]
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_status_all).text = translations["bettinghistory.dialog.all"]
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_status_cashed).text = translations["bettinghistory.dialog.cashed"]
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_status_pending).text = translations["bettinghistory.dialog.pending"]
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_status_lost).text = translations["bettinghistory.dialog.lost"]
        // The lookup result is null-checked, so a layout without the cash-out button is accepted.
        // When LocalConfig.isSite("HR") is true the button is hidden, but its id is still known to
        // bindStatusListener and applyStatusSelection.
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_status_cash_out)?.apply {
            text = translations["bettinghistory.dialog.cashout"]
            if (LocalConfig.isSite("HR"))
                visibility = View.GONE
        }

        // Shown only when cancelEnabled is exactly true; false and null both hide it.
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_status_canceled)?.apply {
            if (cancelEnabled == true) {
                text = translations["bettinghistory.dialog.canceled"]
                visibility = View.VISIBLE
            } else
                visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.betting_history_filter_header_mode).text = translations["bettinghistory.type"]
        // With simpleEnabled the solo box takes the SIMPLE label and the AKO box gets no label,
        // because bindModeCheckBoxes hides AKO in that case.
        if (simpleEnabled == true) {
            view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_solo).text = translations["ticket.modeSIMPLE"]
        } else {
            view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_solo).text = translations["ticket.modeSOLO"]
            view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_ako).text = translations["ticket.modeAKO"]
        }
        view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_combi).text = translations["ticket.modeCOMBI"]
        view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_system).text = translations["bettinghistory.type.system"]
        view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_falc).text = translations["ticket.modeFALC"]
        view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_others).text = translations["bettinghistory.type.others"]
        view.findViewById<TextView>(R.id.betting_history_filter_header_channel).text = translations["bettinghistory.dialog.channel"]
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_channel_all).text = translations["bettinghistory.dialog.all"]
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_channel_web).text = translations["bettinghistory.dialog.web"]
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_channel_mobile).text = translations["bettinghistory.dialog.mobile"]
        // Unlike the cash-out lookup, this result is not null-checked, so the layout must contain
        // this button. It is hidden when LocalConfig.isSite("RO") is true.
        view.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_channel_retail_shop).apply {
            text = translations["bettinghistory.dialog.retail"]
            if (LocalConfig.isSite("RO")) visibility = View.GONE
        }

        // Status setup must come first because setupKindViews calls applyKindSelection, which
        // reads radioGroupStatus.
        setupStatusViews(view)
        setupKindViews(view)
        setupModeViews(view)
        setupChannelViews(view)

        // This assigns the date buttons that the already bound kind listener toggles. That is fine
        // because the listener has not fired yet.
        bindDateButtons(view, translations)

        builder.setView(view)
        builder.setNegativeButton(translations["bettinghistory.dialog.cancel"], DismissClickListener())
        // Positive and neutral get null listeners here. Their real handlers are attached in the
        // show listener through getButton, so apply can keep the dialog open on a date error, and
        // reset never closes it.
        builder.setPositiveButton(translations["bettinghistory.dialog.confirm"], null)
        builder.setNeutralButton(translations["bettinghistory.dialog.reset"], null)
        val dialog = builder.create()

        // Looked up once, before showing, and captured by the show listener. error1 is for a start
        // date after now; error2 is for a start after the end.
        val calendarError1 = translations["bettinghistory.dialog.calendar.error1"]
        val calendarError2 = translations["bettinghistory.dialog.calendar.error2"]

        dialog.setOnShowListener {
            onFilterDialogShow(this, calendarError1, view, calendarError2, dialog, it)
        }

        return dialog
    }

    /**
     * Applies the filter's status before binding, so the initial check does not call
     * filter.setStatus.
     */
    private fun setupStatusViews(view: View) {
        radioGroupStatus = view.findViewById(R.id.betting_history_filter_radiogroup_status)
        applyStatusSelection()
        bindStatusListener()
    }

    /**
     * Disables each child button, not the RadioGroup itself, and the checked button stays checked.
     * A null group does nothing.
     */
    private fun disableRadioGroup(radioGroup: RadioGroup?) {
        radioGroup?.apply {
            (0 until childCount).forEach { idx ->
                getChildAt(idx).isEnabled = false
            }
        }
    }

    /**
     * Enables every child, including buttons hidden with GONE; visibility and enabled state are
     * handled separately.
     */
    private fun enableRadioGroup(radioGroup: RadioGroup?) {
        radioGroup?.apply {
            (0 until childCount).forEach { idx ->
                getChildAt(idx).isEnabled = true
            }
        }
    }

    private fun findChannelRadioGroup(view: View) {
        channelRadioGroup = view.findViewById(R.id.betting_history_filter_radiogroup_channel)
    }

    /**
     * Maps each configured ticket kind code to its box: M to main, L to live, S to saved, E to
     * egames. Any other code throws RuntimeException and so fails dialog creation. With no
     * configuration the list is empty, and all four boxes end up hidden and null. A duplicate code
     * just assigns the same box twice.
     */
    private fun bindKindCheckBoxes(view: View) {
        val configuration = ConfigurationManager.getConfiguration()
        val availableTicketKinds = configuration?.availableTicketKinds?: emptyArray<String>()
        for (availableTicketKind in availableTicketKinds) {
            when(availableTicketKind) {
                "M" -> { mainKindCheckBox = view.findViewById(R.id.betting_history_filter_checkbox_kind_main) }
                "L" -> { liveKindCheckBox = view.findViewById(R.id.betting_history_filter_checkbox_kind_live) }
                "S" -> { savedKindCheckBox = view.findViewById(R.id.betting_history_filter_checkbox_kind_saved) }
                "E" -> { egamesKindCheckBox = view.findViewById(R.id.betting_history_filter_checkbox_kind_egames) }
                else -> {
                    throw RuntimeException("Unknown ticketKind $availableTicketKind")
                }
            }
        }
        // Each kind box not claimed by the configuration is looked up only to be hidden, then its
        // field is set back to null so all later code skips it. Example: kinds [M, L] leave main
        // and live bound, while saved and egames are hidden and null.
        if(mainKindCheckBox == null) {
            mainKindCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_kind_main)
            mainKindCheckBox?.apply {
                visibility = View.GONE
                mainKindCheckBox = null
            }
        }
        if(liveKindCheckBox == null) {
            liveKindCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_kind_live)
            liveKindCheckBox?.apply {
                visibility = View.GONE
                liveKindCheckBox = null
            }
        }
        if(egamesKindCheckBox == null) {
            egamesKindCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_kind_egames)
            egamesKindCheckBox?.apply {
                visibility = View.GONE
                egamesKindCheckBox = null
            }
        }
        if(savedKindCheckBox == null) {
            savedKindCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_kind_saved)
            savedKindCheckBox?.apply {
                visibility = View.GONE
                savedKindCheckBox = null
            }
        }
    }


    /**
     * Sets visibility per mode. SOLO, AKO, COMBI and OTHER count as present when ticketModes is
     * null; SYSTEM and FALC do not. AKO is also hidden whenever simpleEnabled is true. Example:
     * ticketModes [SOLO, SYSTEM] shows only solo and system. Checked state is not touched here.
     */
    private fun bindModeCheckBoxes(view: View) {
        soloCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_solo)
            ?.apply {visibility = if(ticketModes?.contains("SOLO") ?: true) View.VISIBLE else View.GONE  }
        akoCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_ako)
            ?.apply {visibility = if(simpleEnabled != true && (ticketModes?.contains("AKO") ?: true)) View.VISIBLE else View.GONE  }
        combiCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_combi)
            ?.apply {visibility = if(ticketModes?.contains("COMBI") ?: true) View.VISIBLE else View.GONE  }
        systemCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_system)
            ?.apply {visibility = if(ticketModes?.contains("SYSTEM") ?: false) View.VISIBLE else View.GONE  }
        falcCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_falc)
            ?.apply {visibility = if(ticketModes?.contains("FALC") ?: false) View.VISIBLE else View.GONE  }
        othersCheckBox = view.findViewById<CheckBox>(R.id.betting_history_filter_checkbox_mode_others)
            ?.apply {visibility = if(ticketModes?.contains("OTHER") ?: true) View.VISIBLE else View.GONE  }
    }

    /**
     * Used by onResetClicked before it sets checks in code, so the kind listener does not run once
     * per box while the selection is half updated.
     */
    private fun clearKindListeners() {
        mainKindCheckBox?.apply { setOnCheckedChangeListener(null) }
        liveKindCheckBox?.apply { setOnCheckedChangeListener(null) }
        egamesKindCheckBox?.apply { setOnCheckedChangeListener(null) }
        savedKindCheckBox?.apply { setOnCheckedChangeListener(null) }
    }

    /**
     * Detached for the same reason as the kind listeners, so setMode is not called once per box
     * during a reset.
     */
    private fun clearModeListeners() {
        soloCheckBox?.apply { setOnCheckedChangeListener(null) }
        akoCheckBox?.apply { setOnCheckedChangeListener(null) }
        combiCheckBox?.apply { setOnCheckedChangeListener(null) }
        systemCheckBox?.apply { setOnCheckedChangeListener(null) }
        falcCheckBox?.apply { setOnCheckedChangeListener(null) }
        othersCheckBox?.apply { setOnCheckedChangeListener(null) }
    }

    /**
     * Replaces the filter object instead of editing it, and drops any saved status. No view is
     * touched, so the caller must re-apply every section afterwards.
     */
    private fun resetFilter() {
        filter = BettingHistoryFilter.createDefaultFilter(ConfigurationManager.getConfiguration())
        previousStatusId = 0
    }

    @SuppressLint("NonConstantResourceId")
    private fun bindChannelListener() {
        channelRadioGroup?.apply {
            // Turns the checked id into four flags, with exactly one true for a known id. An id
            // matching none, such as -1 after a clear, passes all four as false.
            setOnCheckedChangeListener { _, optionId ->
                val channelAll = optionId == R.id.betting_history_filter_radiobutton_channel_all
                val channelWeb = optionId == R.id.betting_history_filter_radiobutton_channel_web
                val channelMobile = optionId == R.id.betting_history_filter_radiobutton_channel_mobile
                val channelRetailShop = optionId == R.id.betting_history_filter_radiobutton_channel_retail_shop
                filter.setChannels(channelAll, channelWeb, channelMobile, channelRetailShop)
            }
        }
    }

    private fun bindKindListeners() {
        // One listener is shared by all kind boxes. On any change it re-reads all four boxes, so
        // the filter always holds the whole selection; absent kinds count as unchecked.
        val kindListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            filter.setKind(
                mainKindCheckBox?.isChecked?:false,
                liveKindCheckBox?.isChecked?:false,
                egamesKindCheckBox?.isChecked?:false,
                savedKindCheckBox?.isChecked?:false)
            // If the filter has no kind set after the update, every other section is disabled,
            // both date buttons included. The kind boxes themselves stay usable.
            if (!filter.isKindSet) {
                disableRadioGroup(channelRadioGroup)
                disableRadioGroup(radioGroupStatus)
                akoCheckBox?.isEnabled = false
                combiCheckBox?.isEnabled = false
                soloCheckBox?.isEnabled = false
                systemCheckBox?.isEnabled = false
                falcCheckBox?.isEnabled = false
                othersCheckBox?.isEnabled = false
                dateFromButton.isEnabled = false
                dateToButton.isEnabled = false
            } else {
                // The status group is usable only while main, live or egames is checked. When it
                // becomes usable again, any status saved in the other branch is restored.
                if (filter.isKindMain || filter.isKindLive || filter.isKindEgames) {
                    enableRadioGroup(radioGroupStatus)
                    if (previousStatusId != 0) {
                        (radioGroupStatus.findViewById<View>(previousStatusId) as? RadioButton)?.isChecked = true
                        previousStatusId = 0
                    }
                } else {
                    // Remember the chosen status, then force "all" while no status-capable kind is selected
                    previousStatusId = radioGroupStatus.checkedRadioButtonId
                    // Forcing "all" also fires the status listener, so the filter's status becomes
                    // all. Example: with lost chosen, unchecking main while saved stays checked
                    // stores lost and checks all; checking live later restores lost.
                    radioGroupStatus.findViewById<RadioButton>(R.id.betting_history_filter_radiobutton_status_all).isChecked = true
                    disableRadioGroup(radioGroupStatus)
                }
                // Once any kind is set, channels, modes and dates are enabled again, whichever
                // status branch ran.
                enableRadioGroup(channelRadioGroup)
                akoCheckBox?.isEnabled = true
                combiCheckBox?.isEnabled = true
                soloCheckBox?.isEnabled = true
                systemCheckBox?.isEnabled = true
                falcCheckBox?.isEnabled = true
                othersCheckBox?.isEnabled = true
                dateFromButton.isEnabled = true
                dateToButton.isEnabled = true
            }
        }
        mainKindCheckBox?.apply { setOnCheckedChangeListener(kindListener) }
        liveKindCheckBox?.apply { setOnCheckedChangeListener(kindListener) }
        egamesKindCheckBox?.apply { setOnCheckedChangeListener(kindListener) }
        savedKindCheckBox?.apply { setOnCheckedChangeListener(kindListener) }
    }

    private fun bindModeListeners() {
        // Re-reads all six mode boxes on every change. The arguments are positional, with others
        // fourth, before system and falc, so any change must follow setMode's parameter order.
        // simpleEnabled falls back to false when null.
        val modeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            filter.setMode(
                soloCheckBox?.isChecked?:false,
                akoCheckBox?.isChecked?:false,
                combiCheckBox?.isChecked?:false,
                othersCheckBox?.isChecked?:false,
                systemCheckBox?.isChecked?:false,
                falcCheckBox?.isChecked?:false,
                simpleEnabled?:false)
        }

        soloCheckBox?.apply { setOnCheckedChangeListener(modeListener) }
        akoCheckBox?.apply { setOnCheckedChangeListener(modeListener) }
        combiCheckBox?.apply { setOnCheckedChangeListener(modeListener) }
        systemCheckBox?.apply { setOnCheckedChangeListener(modeListener) }
        falcCheckBox?.apply { setOnCheckedChangeListener(modeListener) }
        othersCheckBox?.apply { setOnCheckedChangeListener(modeListener) }
    }

    @SuppressLint("NonConstantResourceId")
    private fun bindStatusListener() {
        // Exactly one flag is true for a known id. Cash out and canceled keep their ids even when
        // their buttons are hidden.
        radioGroupStatus.setOnCheckedChangeListener { _, optionId ->
            val statusAll = optionId == R.id.betting_history_filter_radiobutton_status_all
            val statusCashed = optionId == R.id.betting_history_filter_radiobutton_status_cashed
            val statusPending = optionId == R.id.betting_history_filter_radiobutton_status_pending
            val statusLost = optionId == R.id.betting_history_filter_radiobutton_status_lost
            val statusCashOut = optionId == R.id.betting_history_filter_radiobutton_status_cash_out
            val statusCanceled = optionId == R.id.betting_history_filter_radiobutton_status_canceled

            filter.setStatus(statusAll, statusCashed, statusPending, statusLost, statusCashOut, statusCanceled)
        }
    }


    private fun applyChannelSelection() {
        // Checks the first channel the filter reports, in the order all, web, mobile, retail shop.
        // -1 leaves the group's current check as it is. During a reset the listener is already
        // bound, so a changed check is written back through setChannels.
        val selectedId = when {
            filter.hasChannelAll() -> R.id.betting_history_filter_radiobutton_channel_all
            filter.hasChannelWeb() -> R.id.betting_history_filter_radiobutton_channel_web
            filter.hasChannelMobile() -> R.id.betting_history_filter_radiobutton_channel_mobile
            filter.hasChannelRetailShop() -> R.id.betting_history_filter_radiobutton_channel_retail_shop
            else -> -1
        }
        if (selectedId != -1) {
            channelRadioGroup?.check(selectedId)
        }
    }

    /**
     * Sets only the kind boxes that exist, then enables the status group exactly when main, live
     * or egames is set. Other sections are left alone; onResetClicked sets their enabled state
     * itself.
     */
    private fun applyKindSelection() {
        mainKindCheckBox?.isChecked = filter.isKindMain
        liveKindCheckBox?.isChecked = filter.isKindLive
        egamesKindCheckBox?.isChecked = filter.isKindEgames
        savedKindCheckBox?.isChecked = filter.isKindSaved
        if (filter.isKindMain || filter.isKindLive || filter.isKindEgames) {
            enableRadioGroup(radioGroupStatus)
        } else {
            disableRadioGroup(radioGroupStatus)
        }
    }

    /**
     * Hidden mode boxes get their checked state from the filter too, because their fields stay
     * non-null.
     */
    private fun applyModeSelection() {
        soloCheckBox?.isChecked = filter.isModeSolo
        akoCheckBox?.isChecked = filter.isModeAko
        combiCheckBox?.isChecked = filter.isModeCombi
        systemCheckBox?.isChecked = filter.isModeSystem
        falcCheckBox?.isChecked = filter.isModeFalc
        othersCheckBox?.isChecked = filter.isModeOther
    }

    private fun applyStatusSelection() {
        // Checks the first status the filter reports, in the order all, cashed, pending, lost,
        // cash out, canceled. During a reset the status listener is bound, so this writes the
        // status back into the filter.
        val selectedId = when {
            filter.hasStatusAll() -> R.id.betting_history_filter_radiobutton_status_all
            filter.hasStatusCashed() -> R.id.betting_history_filter_radiobutton_status_cashed
            filter.hasStatusPending() -> R.id.betting_history_filter_radiobutton_status_pending
            filter.hasStatusLost() -> R.id.betting_history_filter_radiobutton_status_lost
            filter.hasStatusCashOut() -> R.id.betting_history_filter_radiobutton_status_cash_out
            filter.hasStatusCanceled() -> R.id.betting_history_filter_radiobutton_status_canceled
            else -> -1
        }
        if (selectedId != -1) {
            radioGroupStatus.check(selectedId)
        }
    }

    /**
     * Builds one working Calendar per bound and attaches the picker launchers. Called again on
     * reset, which replaces both calendars and both click listeners.
     */
    private fun bindDateButtons(view: View, translations: TranslationsRepository) {
        dateFromButton = view.findViewById(R.id.betting_history_filter_date_from)
        dateToButton = view.findViewById(R.id.betting_history_filter_date_to)
        val noDateLabel = translations["bettinghistory.dialog.nodate"]

        // clone() returns Object, hence the cast. The clone, or the current time when the bound is
        // unset, sets the picker's opening day. On confirm it becomes the filter's value.
        val calendarFrom = filter.calendarFrom?.clone() as Calendar? ?: Calendar.getInstance()
        val calendarTo = filter.calendarTo?.clone() as Calendar? ?: Calendar.getInstance()

        val confirmLabel = translations["bettinghistory.dialog.confirm"]
        val cancelLabel = translations["bettinghistory.dialog.cancel"]
        val resetLabel = translations["bettinghistory.dialog.reset"]

        // The label depends only on whether the bound is set, not on the fallback calendar. Dates
        // are shown as day.month.year without zero padding.
        dateFromButton.text = if (filter.calendarFrom == null) noDateLabel else TimeFormatter.formatMillis("d.M.yyyy", calendarFrom.timeInMillis)
        dateFromButton.setOnClickListener { view ->
            showFromDatePicker(this, calendarFrom, confirmLabel, cancelLabel, resetLabel, noDateLabel, view)
        }

        dateToButton.text = if (filter.calendarTo == null) noDateLabel else TimeFormatter.formatMillis("d.M.yyyy", calendarTo.timeInMillis)
        dateToButton.setOnClickListener { view ->
            showToDatePicker(this, calendarTo, confirmLabel, cancelLabel, resetLabel, noDateLabel, view)
        }
    }

    private fun showFromDatePicker(
        dialog: BettingHistoryFilterDialog,
        calendar: Calendar,
        confirmLabel: String,
        cancelLabel: String,
        resetLabel: String,
        noDateLabel: String,
        view: View?
    ) {
        // Opens at the calendar's year, month and day with no date-set callback. A single
        // FromDateClickListener handles all three buttons by their button constant.
        val datePickerDialog = DatePickerAlertDialog(dialog.requireContext(), R.style.DatePickerDialogTheme, null, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        val fromDateClickListener = FromDateClickListener(dialog, noDateLabel, datePickerDialog, calendar)
        datePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, confirmLabel, fromDateClickListener)
        datePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelLabel, fromDateClickListener)
        datePickerDialog.setButton(AlertDialog.BUTTON_NEUTRAL, resetLabel, fromDateClickListener)
        datePickerDialog.show()
    }

    private fun showToDatePicker(
        dialog: BettingHistoryFilterDialog,
        calendar: Calendar,
        confirmLabel: String,
        cancelLabel: String,
        resetLabel: String,
        noDateLabel: String,
        view: View?
    ) {
        // Same setup as the start picker, but ToDateClickListener stores an end-of-day time into
        // calendarTo.
        val datePickerDialog = DatePickerAlertDialog(dialog.requireContext(), R.style.DatePickerDialogTheme, null, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        val clickListener = ToDateClickListener(dialog, noDateLabel, datePickerDialog, calendar)
        datePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, confirmLabel, clickListener)
        datePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelLabel, clickListener)
        datePickerDialog.setButton(AlertDialog.BUTTON_NEUTRAL, resetLabel, clickListener)
        datePickerDialog.show()
    }

    private fun onFilterDialogShow(filterDialog: BettingHistoryFilterDialog, error1: String, view: View, error2: String, dialog: FtnAlertDialog, it: DialogInterface) {
        val alertDialog = it as FtnAlertDialog
        // Replaces the click handlers of the positive and neutral buttons, so onApplyClicked and
        // onResetClicked decide whether the dialog closes.
        val btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btnPositive.setOnClickListener { clickedView -> onApplyClicked(filterDialog, error1, view, error2, dialog, clickedView) }
        val btnReset = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        btnReset.setOnClickListener { clickedView -> onResetClicked(filterDialog, view, clickedView) }
    }

    /**
     * Resets in a fixed order. First comes the new filter, then each section's views with
     * listeners detached where setting checks would write partial state back, then the date
     * buttons are rebuilt. The dialog stays open, and nothing is sent until apply.
     */
    private fun onResetClicked(filterDialog: BettingHistoryFilterDialog, view: View, view2: View) {
        filterDialog.resetFilter()
        filterDialog.clearKindListeners()
        filterDialog.applyKindSelection()
        filterDialog.bindKindListeners()
        // The detached kind listener cannot re-enable the other controls, so they follow the
        // reset kinds here.
        val kindSet = filterDialog.filter.isKindSet
        if (kindSet) filterDialog.enableRadioGroup(filterDialog.channelRadioGroup) else filterDialog.disableRadioGroup(filterDialog.channelRadioGroup)
        filterDialog.akoCheckBox?.isEnabled = kindSet
        filterDialog.combiCheckBox?.isEnabled = kindSet
        filterDialog.soloCheckBox?.isEnabled = kindSet
        filterDialog.systemCheckBox?.isEnabled = kindSet
        filterDialog.falcCheckBox?.isEnabled = kindSet
        filterDialog.othersCheckBox?.isEnabled = kindSet
        filterDialog.dateFromButton.isEnabled = kindSet
        filterDialog.dateToButton.isEnabled = kindSet
        // The status listener is still bound here, so this check also writes the status into the
        // new filter.
        filterDialog.applyStatusSelection()
        filterDialog.clearModeListeners()
        filterDialog.applyModeSelection()
        filterDialog.bindModeListeners()
        filterDialog.applyChannelSelection()
        // Gives fresh calendars from the reset filter and resets both date labels.
        filterDialog.bindDateButtons(view, filterDialog.translations)
        // Logs the reset event after all views match the new filter.
        Analytics.logEvent("betting_history_filter_reseted")
    }

    /**
     * Checks in order. A start after now shows error1; otherwise a start after a set end shows
     * error2; otherwise the filter goes to the target and the dialog closes. An unset start skips
     * both checks. Example: a start on the 10th at 00:00:00 and an end on the 8th at 23:59:59 give
     * error2.
     */
    private fun onApplyClicked(
        filterDialog: BettingHistoryFilterDialog,
        error1: String,
        view: View,
        error2: String,
        dialog: FtnAlertDialog,
        view2: View
    ) {
        val now = Calendar.getInstance()
        if (filterDialog.filter.calendarFrom != null && filterDialog.filter.calendarFrom?.after(now) == true) {
            FtnToast.create(filterDialog.requireContext(), error1).display(view)
        } else if (filterDialog.filter.calendarFrom != null && filterDialog.filter.calendarTo != null && filterDialog.filter.calendarFrom?.after(filterDialog.filter.calendarTo) == true) {
            FtnToast.create(filterDialog.requireContext(), error2).display(view)
        } else {
            // A target that is null or not a FilterListener receives nothing, but the dialog still
            // closes.
            val target = filterDialog.targetFragment
            if (target is FilterListener) {
                target.onFilterSelected(filterDialog.filter)
            }
            dialog.dismiss()
        }
    }

}
