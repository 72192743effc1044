package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.model.ContactForm
import cz.pelvalin.fortuna.repository.ClientRepository
import melnotro.callback.ResponseCallback
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The contact form: refuses a form whose required fields are empty and sends the others through the
 * client repository. [result] is true once the server took the form, false when it refused it or
 * could not be reached.
 */
class ContactFormViewModel(private val clientRepository: ClientRepository) : ViewModel() {

    private val sent = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = sent

    /**
     * The names (as the form is sent) of the required fields left empty: the topic and the message,
     * and for a guest the first name, surname and e-mail.
     */
    fun missingFields(form: ContactForm, loggedIn: Boolean): List<String> = buildList {
        if (!loggedIn) {
            if (form.firstName.isNullOrBlank()) add("firstName")
            if (form.surname.isNullOrBlank()) add("surName")
            if (form.email.isNullOrBlank()) add("email")
        }
        if (form.topic.isBlank()) add("topic")
        if (form.message.isBlank()) add("message")
    }

    /** Sends the form; false, and nothing sent, while a required field is empty. */
    fun send(form: ContactForm, loggedIn: Boolean): Boolean {
        if (missingFields(form, loggedIn).isNotEmpty()) return false
        clientRepository.sendContactForm(form, object : ResponseCallback() {
            override fun onData(data: Any?) = sent.postValue(true)
            override fun onError(responseCode: Int, error: ResponseBody?, message: String) = sent.postValue(false)
            override fun onException(call: Call<*>?, t: Throwable) = sent.postValue(false)
        })
        return true
    }
}
