/*
 * Runs on the AsyncTask background thread and takes the zip file from its first argument. It
 * exposes the file through a FileProvider content URI and starts a chooser for an ACTION_SEND
 * intent, with the Context supplied by Koin. The outcome is reported as an HttpResponse status
 * code.
 */
package cz.pelvalin.fortuna.utils.etlogger

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import androidx.core.content.FileProvider
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.http.HttpClient.HttpResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

/**
 * Hands the zipped logs to an e-mail app, addressed to the help desk: 200 once the e-mail is handed
 * on, 400 without a log file, 500 when no app could take it.
 */
@Suppress("DEPRECATION")
open class SendLogByEmailAsyncTask : AsyncTask<File?, Unit, HttpResponse>(), KoinComponent {

    override fun doInBackground(vararg params: File?): HttpResponse {
        // Only the first argument is read; a missing or null one gives 400 before any Context is
        // looked up.
        val file = params.firstOrNull() ?: return HttpResponse(400)
        val context = get<Context>()
        return try {
            // The package name serves as the authority, so a FileProvider with that authority must
            // cover the file's folder; otherwise this throws IllegalArgumentException, which the
            // catch turns into 500.
            val uri = FileProvider.getUriForFile(context, context.packageName, file)
            val email = Intent(Intent.ACTION_SEND).apply {
                type = "application/zip"
                // Without a configuration or help desk address the e-mail has no preset recipient.
                ConfigurationManager.configuration?.helpDeskEmail?.let { putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
                putExtra(Intent.EXTRA_SUBJECT, file.name)
                putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets the chosen app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // NEW_TASK lets a non-Activity Context start the chooser; without it the start would
            // throw, which would give 500.
            context.startActivity(Intent.createChooser(email, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            HttpResponse(200)
        } catch (e: RuntimeException) {
            HttpResponse(500)
        }
    }

    override fun onPostExecute(response: HttpResponse) {
    }
}
