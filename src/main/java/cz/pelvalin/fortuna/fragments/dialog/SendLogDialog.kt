/*
 * A dialog builds a log archive when it starts, shows the archive's size, and on confirmation
 * sends it with a background task, then reports success or failure. onStart shows progress while
 * LogArchiveTask runs. The task's result goes into logFile and leads to either showLogReady or a
 * failed result. sendLog passes logFile to SendLogByEmailAsyncTask and treats a response code from
 * 200 to 299 as success. isCancelable is false while a task runs and true when it ends. The
 * methods use the lateinit views, so onCreateView must run first.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.etlogger.SendLogByEmailAsyncTask
import melnotro.http.HttpClient.HttpResponse
import melnotro.network.logging.LogArchiveTask
import org.koin.android.ext.android.inject
import java.io.File
import kotlin.math.ln

class SendLogDialog: DialogFragment() {

    val translations: TranslationsRepository by inject()

    companion object {
        fun newInstance() = SendLogDialog()

        // Human-readable byte size; si selects 1000-based units, otherwise 1024-based "i" units
        @SuppressLint("DefaultLocale")
        private fun formatSize(bytes: Long, si: Boolean): String {
            val unit = if (si) 1000 else 1024
            if (bytes < unit) return "$bytes B"
            val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
            val pre:String = (if (si) "kMGTPE" else "KMGTPE")[exp - 1].toString() + if (si) "" else "i"
            return String.format("%.1f %sB", bytes / Math.pow(unit.toDouble(), exp.toDouble()), pre)
        }
    }

    lateinit var rootView: ViewGroup
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var progress: ContentLoadingProgressBar

    lateinit var closeButton: Button
    lateinit var confirmButton: Button

    /**
     * logFile stays null until the archive task finishes, and stays null if archiving returns no
     * file.
     */
    var logFile: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_log_send, container, false) as ViewGroup

        titleTextView = rootView.findViewById(R.id.dialog_title)
        messageTextView = rootView.findViewById(R.id.message_textview)
        progress = rootView.findViewById(R.id.progressbar)
        confirmButton = rootView.findViewById(R.id.confirm_button)
        closeButton = rootView.findViewById(R.id.cancel_button)

        titleTextView.text = translations["about.dialog.log.title"]
        confirmButton.text = translations["about.dialog.send"]
        // Both buttons start INVISIBLE, which keeps their layout space, until the archive is
        // ready.
        confirmButton.visibility = View.INVISIBLE
        closeButton.text = translations["about.dialog.close"]
        closeButton.visibility = View.INVISIBLE
        closeButton.setOnClickListener {
            this@SendLogDialog.dismiss()
        }
        confirmButton.setOnClickListener {
            this@SendLogDialog.sendLog()
        }

        return rootView
    }

    /**
     * A new archive task is launched each time onStart runs, not only on the first show.
     */
    override fun onStart() {
        super.onStart()

        isCancelable = false
        messageTextView.visibility = View.GONE
        progress.show()

        object : LogArchiveTask(context) {
            override fun onPostExecute(result: File?) {
                logFile = result

                if (logFile != null) {
                    showLogReady()

                } else {
                    showSendResult(false)
                }
            }
        }.execute()
    }

    fun showLogReady() {
        isCancelable = true
        // If logFile is null or empty, the length falls back to 0, which formats as "0 B".
        messageTextView.text = translations.format("about.dialog.log.text", SendLogDialog.formatSize(logFile?.length() ?: 0, true))
        progress.hide()
        messageTextView.visibility = View.VISIBLE
        closeButton.visibility = View.VISIBLE
        confirmButton.visibility = View.VISIBLE
    }

    fun sendLog() {
        // Cancelling is blocked and both buttons are hidden while sending, so the send cannot be
        // started twice or dismissed partway.
        isCancelable = false
        messageTextView.text = translations["about.dialog.sending.progress"]
        progress.show()
        closeButton.visibility = View.INVISIBLE
        confirmButton.visibility = View.INVISIBLE
        object : SendLogByEmailAsyncTask() {
            override fun onPostExecute(response: HttpResponse) {
                super.onPostExecute(response)
                val code = response.code
                Log.d("AboutActivity", "Send logs response code: $code")
                // Any 2xx code counts as success. For example, 204 succeeds and 302 fails.
                showSendResult(200 <= code && code < 300)
            }
        }.execute(logFile)
    }

    /**
     * Both outcomes use the same title key; only the message differs. The confirm button is GONE
     * afterwards, so the only action left is close, with no retry.
     */
    fun showSendResult(success: Boolean) {
        isCancelable = true
        titleTextView.text = translations["about.dialog.success.log.title"]
        messageTextView.text = if (success) translations["about.dialog.success.log.text"] else translations["about.dialog.unsuccess.log.text"]
        confirmButton.visibility = View.GONE
        progress.hide()
        messageTextView.visibility = View.VISIBLE
        closeButton.visibility = View.VISIBLE
    }
}
