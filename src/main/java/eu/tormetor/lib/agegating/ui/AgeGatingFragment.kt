/*
 * A date-of-birth screen lets the user type a day, month and year and checks whether they are an
 * adult before handing control back to the caller. The view is inflated, then onViewCreated binds
 * the widgets, wires the click listener and text callbacks, and applies input ranges, theme
 * colours and translated texts in that order. Each text change recomputes whether all three fields
 * are non-empty and switches the confirm button between enabled and disabled styling. On confirm,
 * BirthDateValidator checks the date first and age second. An adult result may write to
 * PelneFenPrefs and always calls refresh on the listener; otherwise a toast is shown.
 */
package eu.tormetor.lib.agegating.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import app.translations.DateOfBirthTexts
import melnotro.model.UiThemeModel
import app.pelnefen.PelneFenPrefs
import melnotro.refresh.Refreshable
import melnotro.resources.Colors
import melnotro.resources.Drawables
import melnotro.resources.Layouts
import melnotro.resources.ViewIds
import app.validation.BirthDateValidator
import melnotro.validation.addTextChangedCallback
import melnotro.validation.setInputRange

/**
 * The constructor receives the refresh target notified on success, the colour set, and the
 * translated strings, so the host must build this fragment with all three.
 */
class AgeGatingFragment(
    private val ageGatingDoneListener: Refreshable,
    private val uiThemeModel: UiThemeModel,
    private val translationsListModel: DateOfBirthTexts,
) : Fragment() {
    private lateinit var confirmButton: Button
    private lateinit var daysEditText: EditText
    private lateinit var monthEditText: EditText
    private lateinit var yearEditText: EditText
    private lateinit var dayInputLayout: TextInputLayout
    private lateinit var monthInputLayout: TextInputLayout
    private lateinit var yearInputLayout: TextInputLayout
    private lateinit var titleView: TextView
    private lateinit var rootLayout: ConstraintLayout
    /**
     * Starts true and becomes false after any under-age submission, which stops handleResult from
     * writing the preference for the rest of this instance's life.
     */
    private var firstAttempt = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(Layouts.resourceId, container, false)

    /**
     * Views must be bound before the listener, callbacks, ranges, theme and texts are applied,
     * because every later step reads the lateinit fields and would throw if they were still unset.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        setConfirmClickListener()
        addTextWatchers()

        applyInputRanges()
        applyTheme()
        applyTexts()
    }

    private fun bindViews(view: View) {
        // Each lookup is cast with as, so a missing id or a view of another type throws here
        // rather than failing later.
        confirmButton = view.findViewById<View>(ViewIds.confirmButtonId) as Button
        daysEditText = view.findViewById<View>(ViewIds.daysEditTextId) as EditText
        monthEditText = view.findViewById<View>(ViewIds.monthEditTextId) as EditText
        yearEditText = view.findViewById<View>(ViewIds.yearEditTextId) as EditText
        dayInputLayout = view.findViewById<View>(ViewIds.dayInputLayoutId) as TextInputLayout
        monthInputLayout = view.findViewById<View>(ViewIds.monthInputLayoutId) as TextInputLayout
        yearInputLayout = view.findViewById<View>(ViewIds.yearInputLayoutId) as TextInputLayout
        titleView = view.findViewById<View>(ViewIds.titleViewId) as TextView
        rootLayout = view.findViewById<View>(ViewIds.rootLayoutId) as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Setup EditText fields
    private fun applyInputRanges() {
        // Each field gets its own IntRange handed to setInputRange, e.g. months 1 to 12 and days 1
        // to 31; whether a day fits its month is left to BirthDateValidator.
        setInputRange(monthEditText, IntRange(1, 12))
        setInputRange(daysEditText, IntRange(1, 31))
        setInputRange(yearEditText, IntRange(1880, 2300))
    }

    // Method to disable the confirm button
    private fun disableConfirmButton() {
        // The guard means repeated disable calls while already disabled do nothing, so the
        // drawable and disabled text colour are set once per transition from enabled.
        if (confirmButton.isClickable) {
            confirmButton.isClickable = false
            confirmButton.background =
                ResourcesCompat.getDrawable(
                    resources,
                    Drawables.resourceId,
                    null,
                )
            confirmButton.setTextColor(ResourcesCompat.getColor(resources, uiThemeModel.confirmButtonDisabledTextColor, null))
        }
    }

    // Method to enable the confirm button
    private fun enableConfirmButton() {
        // Sets a flat background colour, which replaces the drawable that disableConfirmButton
        // installed, and restores the normal text colour.
        confirmButton.isClickable = true
        confirmButton.setBackgroundColor(
            ResourcesCompat.getColor(resources, uiThemeModel.confirmButtonBackgroundColor, null),
        )
        confirmButton.setTextColor(ResourcesCompat.getColor(resources, uiThemeModel.confirmButtonTextColor, null))
    }

    // Method to update the confirm button's state
    private fun updateConfirmButton() {
        // Called after every edit, so clearing any one field, for example the year, switches the
        // button to its disabled look even if day and month stay filled.
        if (areFieldsFilled()) {
            enableConfirmButton()
        } else {
            disableConfirmButton()
        }
    }

    // Add TextWatchers to EditText fields
    private fun addTextWatchers() {
        // Every field uses the same callback, so the button state always reflects all three fields
        // together, whichever one changed.
        addTextChangedCallback(daysEditText) { updateConfirmButton() }
        addTextChangedCallback(monthEditText) { updateConfirmButton() }
        addTextChangedCallback(yearEditText) { updateConfirmButton() }
    }

    // Method to check if all fields are filled
    private fun areFieldsFilled(): Boolean =
        daysEditText.text.isNotEmpty() &&
            monthEditText.text.isNotEmpty() &&
            yearEditText.text.isNotEmpty()

    private fun hideKeyboard() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    private fun setConfirmClickListener() {
        confirmButton.setOnClickListener {
            // The same three non-empty checks as areFieldsFilled, so a tap with any empty field
            // does nothing at all, with no toast.
            if (daysEditText.text.isNotEmpty() && monthEditText.text.isNotEmpty() && yearEditText.text.isNotEmpty()
            ) {
                val day = daysEditText.text.toString()
                val month = monthEditText.text.toString()
                val year = yearEditText.text.toString()

                // Validity is checked before age, so isAdult only ever sees a date the validator
                // accepted; an invalid one such as day 31 in a short month leads to the error
                // toast instead.
                if (BirthDateValidator().isValidBirthDate(day, month, year)) {
                    val isAdult = BirthDateValidator().isAdult(day, month, year)
                    handleResult(isAdult)
                } else {
                    showInvalidDateError()
                }
            }
        }
    }

    private fun applyTheme() {
        // Hints, underline tint and typed text of each input use inputColor, while the floating
        // hint of each TextInputLayout uses the fixed Colors.resourceId, not a theme value.
        titleView.setTextColor(ResourcesCompat.getColor(resources, uiThemeModel.titleColor, null))

        daysEditText.setHintTextColor(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null))
        daysEditText.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null))
        dayInputLayout.setHintTextColor(
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    Colors.resourceId,
                    null,
                ),
            ),
        )
        daysEditText.setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null)))

        monthEditText.setHintTextColor(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null))
        monthEditText.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null))
        monthEditText.setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null)))
        monthInputLayout.setHintTextColor(
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    Colors.resourceId,
                    null,
                ),
            ),
        )

        yearEditText.setHintTextColor(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null))
        yearEditText.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null))
        yearEditText.setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(resources, uiThemeModel.inputColor, null)))
        yearInputLayout.setHintTextColor(
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    Colors.resourceId,
                    null,
                ),
            ),
        )

        // The root background comes last and affects only the container behind the inputs.
        rootLayout.setBackgroundColor(ResourcesCompat.getColor(resources, uiThemeModel.rootBackgroundColor, null))
    }

    private fun applyTexts() {
        // Every visible label and hint comes from the translations model, so no text for these
        // views is read from layout resources here.
        titleView.text = translationsListModel.titleText
        confirmButton.text = translationsListModel.confirmButtonText
        dayInputLayout.hint = translationsListModel.day
        monthInputLayout.hint = translationsListModel.month
        yearInputLayout.hint = translationsListModel.year
    }

    private fun showInvalidDateError() {
        // Shown when the validator rejects the date; the field contents stay as typed so the user
        // can fix them.
        Toast.makeText(context, translationsListModel.insertErrorText, Toast.LENGTH_SHORT).show()
    }

    // Method to show error toast if user is too young
    private fun showTooYoungToast() {
        Toast.makeText(context, translationsListModel.ageLimitErrorText, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only an adult result calls refresh; an under-age result keeps the fragment open so the user
     * can change the date and submit again.
     */
    private fun handleResult(isAdult: Boolean) {
        if (isAdult) {
            // False is saved only when no under-age submission came first, e.g. entering a minor's
            // date and then an adult one refreshes the listener without writing the preference.
            if (firstAttempt) {
                PelneFenPrefs.saveAgeGating(requireContext(), false)
            }
            hideKeyboard()
            ageGatingDoneListener.refresh()
        } else {
            showTooYoungToast()
            // Set after the toast so any later adult submission in this instance skips the
            // preference write.
            firstAttempt = false
        }
    }
}
