/*
 * Shows one non-cancelable reminder dialog with translated text, at most once per distinct version
 * and only while no earlier dialog is open. The state lives in the singleton, so every caller
 * shares it for the life of the process.
 */
package cz.pelvalin.fortuna.model.popup

import android.content.Context
import android.content.DialogInterface

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

import fortuna.core.ui.widgets.dialogues.FtnAlertDialog

import org.koin.mp.KoinPlatformTools
import melnotro.util.DebouncedDialogClickListener
import org.koin.core.component.KoinComponent

object AutoReminderPopup : KoinComponent {

    // Resolved lazily from the root Koin scope
    private val translations: TranslationsRepository by lazy<TranslationsRepository>(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<TranslationsRepository>()
    }

    private var mShown = false

    private var mLastVersion = 0

    val isAvailable: Boolean = LocalConfig.isSite("RO")

    fun show(context: Context, version: Int) {
        // Both checks must pass: a repeated version is ignored even after the dialog closes, and a
        // new version is ignored while one is still showing. Since mLastVersion starts at 0, a
        // version of 0 never shows.
        if (mLastVersion != version && mShown.not()) {
            FtnAlertDialog.Builder(context, R.style.BaseDialog)
                    .setMessage(translations["popup.autoreminder.message"])
                    .setNeutralButton(translations["popup.autoreminder.close"], object : DebouncedDialogClickListener() {
                        override fun onSingleClick(di: DialogInterface, i: Int) {
                            mShown = false
                        }
                    })
                    .setCancelable(false)
                    .show()
            // Set as soon as show() returns, so any call before the close button resets mShown is
            // skipped.
            mShown = true
            mLastVersion = version
        }
    }
}
