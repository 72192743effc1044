/*
 * Shows an update prompt as a dialog fragment built from arguments packed by newInstance. When the
 * installed version is current it shows a fixed message with a close button. Otherwise it renders
 * the changelog HTML, first rewriting rgb() span colours into hex font tags, and offers an update
 * button plus, unless the update is forced, a close button. Button clicks go to an UpdateListener
 * resolved in onAttach from the host activity or an AboutFragment parent, so onAttach must run
 * before any click. Once the dialog is shown, links in its message become clickable.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.core.ListTagHandler
import cz.pelvalin.fortuna.fragments.AboutFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.interceptors.VersionInterceptor
import melnotro.util.DebouncedDialogClickListener
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import java.util.regex.Pattern

class UpdateDialog : DialogFragment() {
    /**
     * Assigned in onAttach and read by both button handlers, so it has to be set before either
     * button is pressed.
     */
    private lateinit var updateListener: UpdateListener
    /**
     * Filled in onAttach from VersionInterceptor while still null, then replaced in onCreateDialog
     * by a non-empty ARG_LAST_VERSION argument, since onAttach runs first.
     */
    var lastVersion: String? = null

    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val isActual = requireArguments().getBoolean(ARG_IS_ACTUAL)
        val isForce = requireArguments().getBoolean(ARG_IS_FORCE)
        val inputVersion: String? = requireArguments().getString(ARG_LAST_VERSION)
        // A missing or empty argument keeps whatever onAttach stored.
        if (!inputVersion.isNullOrEmpty()) {
            lastVersion = inputVersion
        }
        val builder = FtnAlertDialog.Builder(activity!!, themeResId = R.style.BaseDialog)
        // The up-to-date case gets only a title, a fixed message and a close button with no
        // listener.
        if (isActual) {
            builder
                .setTitle(translations.get("about.dialog.update.title"))
                .setMessage(translations.get("about.dialog.update.version"))
                .setNegativeButton(translations.get("about.dialog.close"), null)
                .create()
        } else {

            // newInstance stores the changelog even when null, in which case this !! throws for
            // the update case.
            val changelog: String = requireArguments().getString(ARG_CHANGELOG)!!
            var prefixedChangelog = changelog
            // Colour markup is only rewritten when all rgb() values could be converted
            val hexChangelog = convertRgbToHex(changelog)
            if (hexChangelog != null) {
                prefixedChangelog = hexChangelog
                // Together with the next two replacements, `<span style="color:#ff0000;">x</span>`
                // becomes `<font color='#ff0000;">x</span>`, then `<font
                // color='#ff0000'>x</span>`, then `<font color='#ff0000'>x</font>`.
                prefixedChangelog = prefixedChangelog.replace("span style=\"color:".toRegex(), "font color='")
                prefixedChangelog = prefixedChangelog.replace(";\"".toRegex(), "'")
                prefixedChangelog = prefixedChangelog.replace("</span>".toRegex(), "</font>")
            }
            val styledChangeLog: Spanned? =
                when {
                    // An empty changelog yields a null message rather than an empty Spanned.
                    prefixedChangelog.isNotEmpty() -> {
                        Html.fromHtml(prefixedChangelog, null, ListTagHandler())
                    }
                    else -> null
                }
            builder.apply {
                setTitle(translations.get("about.dialog.update.title"))
                setMessage(styledChangeLog)
                setPositiveButton(
                    translations.get("about.dialog.update"),
                    object : DebouncedDialogClickListener() {
                        override fun onSingleClick(
                            dialogInterface: DialogInterface,
                            i: Int
                        ) {
                            // Hands over the ARG_URI string, which may be null because newInstance
                            // accepts a null uri.
                            updateListener.onUpdateClicked(
                                this@UpdateDialog,
                                requireArguments().getString(ARG_URI)
                            )
                        }
                    }
                )
                // A forced update gets no close button, and the builder is made non-cancelable so
                // back presses and outside taps do not dismiss it.
                if (!isForce) {
                    setNegativeButton(
                        translations.get("about.dialog.close"),
                        object : DebouncedDialogClickListener() {
                            override fun onSingleClick(
                                dialogInterface: DialogInterface,
                                i: Int
                            ) {
                                updateListener.onCloseClicked(this@UpdateDialog)
                            }
                        }
                    )
                } else {
                    setCancelable(false)
                }
            }
        }
        val dialog =
            builder.create().apply {
                // The message TextView is looked up only once the dialog is showing, because
                // findViewById needs the dialog's views to exist.
                setOnShowListener { enableMessageLinks(this@apply, it) }
            }
        return dialog
    }

    /**
     * Returns null if any rgb() group has fewer than three numbers or fails integer parsing, so
     * the caller keeps the original markup unchanged.
     */
    private fun convertRgbToHex(code: String): String? {
        var code = code
        // Each pass converts the first rgb(...) group found, and the loop ends once no "rgb" text
        // remains.
        while (code.contains("rgb")) {
            val m = Pattern.compile("rgb\\(([^)]+)\\)").matcher(code)
            if (m.find()) {
                val rgb = m.group(1).replace(" ".toRegex(), "").split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val hexColor: String
                try {
                    // Worked example: "rgb(255, 0, 0)" gives the group "255, 0, 0", then "255,0,0"
                    // with spaces removed, then Color.rgb returns 0xFFFF0000, toHexString gives
                    // "ffff0000", and dropping the alpha pair leaves "#ff0000". Any numbers after
                    // the third are ignored.
                    val color = Color.rgb(rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt())
                    hexColor = "#" + Integer.toHexString(color).substring(2)
                } catch (e: NumberFormatException) {
                    return null
                } catch (e: IndexOutOfBoundsException) {
                    return null
                }
                // The literal replace swaps every identical occurrence of this group, so repeated
                // colours are converted in a single pass.
                code = code.replace("rgb(" + m.group(1) + ")", hexColor)
            } else {
                // "rgb" is still present but not as an rgb(...) group, so stop here rather than
                // loop forever.
                break
            }
        }
        return code
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        if (lastVersion == null) {
            lastVersion = getKoin().get<VersionInterceptor>().getLatestAndroidVersion()
        }
        // The activity takes precedence, and the parent fragment is used only when it is an
        // AboutFragment.
        if (activity is UpdateListener) {
            updateListener = activity
        } else if (parentFragment is AboutFragment) {
            updateListener = parentFragment as UpdateListener
        }
    }

    /**
     * Callbacks for the two update-case buttons; each receives the dialog itself.
     */
    interface UpdateListener {
        fun onUpdateClicked(
            dialog: DialogFragment,
            uriString: String?
        )

        fun onCloseClicked(dialog: DialogFragment)
    }

    companion object {
        const val ARG_IS_ACTUAL = "isActual"
        const val ARG_IS_FORCE = "isForce"
        const val ARG_CHANGELOG = "changelog"
        const val ARG_LAST_VERSION = "lastVersion"
        const val ARG_URI = "uri"

        /**
         * lastVersion is put into the bundle only when non-null, so onCreateDialog then reads null
         * and keeps the onAttach value.
         */
        fun newInstance(
            isActual: Boolean,
            isForce: Boolean,
            changelog: String?,
            lastVersion: String?,
            uri: String?
        ): UpdateDialog {
            return UpdateDialog().apply {
                this.arguments =
                    bundleOf(ARG_IS_ACTUAL to isActual, ARG_IS_FORCE to isForce, ARG_CHANGELOG to changelog, ARG_URI to uri)
                        .apply {
                            lastVersion?.let { this.putString(ARG_LAST_VERSION, it) }
                        }
            }
        }

        private fun enableMessageLinks(
            alertDialog: FtnAlertDialog,
            di: DialogInterface
        ) {
            // If no TextView is found, the safe cast leaves everything unchanged.
            alertDialog.findViewById<View>(android.R.id.message).let {
                (it as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
