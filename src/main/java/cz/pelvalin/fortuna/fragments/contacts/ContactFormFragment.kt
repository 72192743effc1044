/*
 * Shows a contact form whose visible section depends on login: a logged-in user sees account
 * values read from the user repository, while a guest gets input fields. onViewCreated fills
 * labels and hints from the translations, builds the subject spinner from every ContactFormSubject
 * value, applies a subject and ticket number from the fragment arguments, and wires the buttons.
 * send assembles a ContactForm, marks the fields the view model lists as missing and passes the
 * form on. The view model's result then opens a success or error dialog.
 */
package cz.pelvalin.fortuna.fragments.contacts

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import app.viewmodel.ContactFormViewModel
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.fragments.dialog.ContactFormDialog
import cz.pelvalin.fortuna.model.ContactForm
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.ContactFormSubjectKt
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.ContactFormSubject
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.viewbinding.ContactFormBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The contact form: a guest gives a name and e-mail, a logged-in user's come from the account; a
 * subject, the message and optionally a ticket number and bank account. A subject and ticket can be
 * preselected (from a ticket's detail or a link).
 */
class ContactFormFragment : ToolbarMenuFragment(R.layout.fragment_contact_form) {

    companion object {
        private const val ARG_SUBJECT = "subject"
        private const val ARG_TICKET_ID = "ticketId"

        fun newInstance() = ContactFormFragment()

        /** [subject] is a [ContactFormSubject] name; an unknown one selects none. */
        fun createPreselected(subject: String?, ticketId: String? = null) = ContactFormFragment().apply {
            arguments = bundleOf(ARG_SUBJECT to subject, ARG_TICKET_ID to ticketId)
        }
    }

    override val ticketKind: TicketKind? = null
    override val translationKey: String? = "contactform.title"
    override val webMessageSource: WebMessageSource? = null

    private val binding by viewBinding(ContactFormBinding::bind)
    private val viewModel: ContactFormViewModel by viewModel()
    private val userRepository: UserRepository by inject()
    /**
     * The spinner's adapter is built from this list in the same order, so a spinner position is
     * also an index into subjects, which send relies on.
     */
    private val subjects = ContactFormSubject.values().toList()

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.CONTACT_US)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val t = translationsRepository
        val loggedIn = userRepository.isLogged
        binding.run {
            // loggedIn is read once when the view is created, and the send button passes this same
            // value on, so a login change while the screen is open does not switch which fields
            // are shown or sent.
            loggedContainer.visibility = if (loggedIn) View.VISIBLE else View.GONE
            notLoggedContainer.visibility = if (loggedIn) View.GONE else View.VISIBLE
            contactFormNameLabel.text = t["contactform.name"]
            contactFormSurnameLabel.text = t["contactform.surname"]
            contactFormUsernameLabel.text = t["contactform.username"]
            contactFormEmailLabel.text = t["contactform.email"]
            contactFormNameValue.text = userRepository.firstname
            contactFormSurnameValue.text = userRepository.lastname
            contactFormUsernameValue.text = userRepository.nickname
            contactFormEmailValue.text = userRepository.email
            inputLayoutName.hint = t["contactform.name"]
            inputLayoutSurname.hint = t["contactform.surname"]
            inputLayoutLogin.hint = t["contactform.username"]
            inputLayoutEmail.hint = t["contactform.email"]
            inputLayoutContactTicketNumber.hint = t["contactform.ticketnumber"]
            inputLayoutContactBankAccount.hint = t["contactform.bankaccount"]
            inputLayoutContactMessage.hint = t["contactform.message"]
            contactFormSendButton.text = t["contactform.send"]
            cancelButton.text = t["contactform.cancel"]
            // picking or scanning a ticket belongs to the ticket screens, which open this form preselected
            pickTicketButton.visibility = View.GONE
            scanTicketButton.visibility = View.GONE
            errorContactTicketNumber.visibility = View.GONE
            errorContactBankAccount.visibility = View.GONE

            contactFormSpinner.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                subjects.map { t[ContactFormSubjectKt.getTranslationKey(it)] },
            )
            // Compares each subject's enum name with the argument; with no argument or an unknown
            // name, indexOfFirst gives -1 and the spinner keeps its default first item.
            val preselected = subjects.indexOfFirst { it.name == arguments?.getString(ARG_SUBJECT) }
            if (preselected >= 0) contactFormSpinner.setSelection(preselected)
            // A ticket id argument only prefills the editable field; the user can still change or
            // clear it before sending.
            arguments?.getString(ARG_TICKET_ID)?.let { inputContactTicketNumber.setText(it) }

            contactFormSendButton.setOnClickListener { send(loggedIn) }
            cancelButton.setOnClickListener { navigateBack() }
        }
        // Observed with the view lifecycle, so a result arriving after the view is destroyed opens
        // no dialog; each emitted value shows a new dialog under the same tag.
        viewModel.result.observe(viewLifecycleOwner) { success ->
            val dialog = if (success) {
                ContactFormDialog.newInstance(t["contactform.dialog.success.title"], t["contactform.dialog.success.text"])
            } else {
                ContactFormDialog.newInstance(t["contactform.dialog.error.title"], t["contactform.dialog.error.text"])
            }
            dialog.show(childFragmentManager, "contactFormResult")
        }
    }

    private fun send(loggedIn: Boolean) = binding.run {
        // selectedItemPosition is -1 when nothing is selected; coerceAtLeast(0) turns that into
        // the first subject instead of an out-of-range index.
        val subject = subjects[contactFormSpinner.selectedItemPosition.coerceAtLeast(0)]
        // A logged-in user's name, username and e-mail come from the account and a guest's from
        // the inputs. The NONE subject is sent as an empty topic, and the message falls back to an
        // empty string instead of null.
        val form = ContactForm(
            firstName = if (loggedIn) userRepository.firstname else inputName.text?.toString(),
            surname = if (loggedIn) userRepository.lastname else inputSurname.text?.toString(),
            username = if (loggedIn) userRepository.nickname else inputLogin.text?.toString(),
            email = if (loggedIn) userRepository.email else inputEmail.text?.toString(),
            topic = if (subject == ContactFormSubject.NONE) "" else subject.name,
            ticketNumber = inputContactTicketNumber.text?.toString(),
            message = inputContactMessage.text?.toString().orEmpty(),
            bankAccount = inputContactBankAccount.text?.toString(),
        )
        val missing = viewModel.missingFields(form, loggedIn)
        val required = translationsRepository["contactform.error.required"]
        // Each marker is set either to the required text or to null, so a field fixed since the
        // last tap loses its error; these keys must match the names missingFields returns.
        inputLayoutName.error = required.takeIf { "firstName" in missing }
        inputLayoutSurname.error = required.takeIf { "surName" in missing }
        inputLayoutEmail.error = required.takeIf { "email" in missing }
        inputLayoutContactMessage.error = required.takeIf { "message" in missing }
        // The subject has no error marker of its own; a missing topic only moves focus to the
        // spinner.
        if ("topic" in missing) contactFormSpinner.requestFocus()
        viewModel.send(form, loggedIn)
    }
}
