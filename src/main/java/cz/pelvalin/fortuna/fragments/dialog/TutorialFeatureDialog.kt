/*
 * Shows a feature tutorial dialog whose title, body text and image are picked by a type string
 * carried in the fragment arguments. newInstance stores the type and an "all" flag, and
 * onCreateView reads them back. It fills the views from translations and the tutorial
 * configuration, then either hides the confirm button or wires it. Confirming sets a persistent
 * flag named by the type and dismisses the dialog. When no configuration is present, the dialog
 * dismisses itself at once.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import com.bumptech.glide.load.engine.DiskCacheStrategy
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.dialog.TutorialDialog
import app.core.ImageLoader2
import org.koin.android.ext.android.inject

class TutorialFeatureDialog : TutorialDialog() {

    companion object {

        /**
         * The values must go into arguments here, because onCreateView reads them with
         * requireArguments, which throws when arguments are absent.
         */
        fun newInstance(type: String, all: Boolean): TutorialFeatureDialog {
            return TutorialFeatureDialog().apply {
                arguments =
                    bundleOf(
                        "type" to type,
                        "all" to all
                    )
            }
        }

        /**
         * Takes the dialog explicitly because it lives in the companion. A null type skips the
         * flag write but still dismisses, so the button always closes the dialog.
         */
        private fun onConfirmClick(
            type: String?,
            dialog: TutorialFeatureDialog,
            view: View
        ) {
            type?.let { dialog.persistentData.setFlagTrue(it) }
            dialog.dismissDialog()
        }
    }

    /**
     * Both dependencies are resolved lazily through Koin on first access.
     */
    private val persistentData: PersistentData by inject()
    private val translationsRepository: TranslationsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.dialog_tutorial_feature, container, false)

        // Without a configuration none of the views are filled or wired. The dialog is dismissed,
        // yet the unfilled inflated view is still returned to the framework.
        if (ConfigurationManager.isConfiguration()) {
            val textTitle =
                contentView.findViewById<TextView>(R.id.tutorial_dialog_content_title)

            val textContent =
                contentView.findViewById<TextView>(R.id.tutorial_dialog_content_text)

            val image = contentView.findViewById<ImageView>(R.id.imageView_image)
            val loading = contentView.findViewById<ContentLoadingProgressBar>(R.id.progressbar_image)

            val button = contentView.findViewById<Button>(R.id.tutorial_dialog_btn)
            button.text = translationsRepository.translate("tutorial.understand.btn")

            // Either step may yield null; the null image source is passed on to ImageLoader2
            // unchanged.
            val tutorial = ConfigurationManager.getConfiguration()?.tutorial

            val type = requireArguments().getString("type")
            // Keys must match exactly, for example "TUTORIAL_FULSCREEN" for fullscreen. A null or
            // unmatched type falls through every branch, leaving the layout's own title, text and
            // image, while the button below is still handled.
            when (type) {

                "TUTORIAL_FULSCREEN" -> {
                    textTitle.text =
                        translationsRepository.translate("tutorial.v2.feature.fullscreen.title")
                    textContent.text =
                        translationsRepository.translate("tutorial.v2.feature.fullscreen.text")

                    // DiskCacheStrategy.RESOURCE makes Glide keep the decoded, transformed image
                    // in its disk cache.
                    ImageLoader2.loadImage(
                        image,
                        loading,
                        tutorial?.fullscreenV2,
                        DiskCacheStrategy.RESOURCE
                    )
                }

                "TUTORIAL_FILTER" -> {
                    textTitle.text =
                        translationsRepository.translate("tutorial.v2.feature.filter.title")
                    textContent.text =
                        translationsRepository.translate("tutorial.v2.feature.filter.text")

                    ImageLoader2.loadImage(
                        image,
                        loading,
                        tutorial?.filterV2,
                        DiskCacheStrategy.RESOURCE
                    )
                }

                "TUTORIAL_LOCK" -> {
                    textTitle.text =
                        translationsRepository.translate("tutorial.v2.feature.lock.title")
                    textContent.text =
                        translationsRepository.translate("tutorial.v2.feature.lock.text")

                    ImageLoader2.loadImage(
                        image,
                        loading,
                        tutorial?.lockV2,
                        DiskCacheStrategy.RESOURCE
                    )
                }

                "TUTORIAL_QUICKBET" -> {
                    textTitle.text =
                        translationsRepository.translate("tutorial.v2.feature.quickbet.title")
                    textContent.text =
                        translationsRepository.translate("tutorial.v2.feature.quickbet.text")

                    ImageLoader2.loadImage(
                        image,
                        loading,
                        tutorial?.quickbetV2,
                        DiskCacheStrategy.RESOURCE
                    )
                }
            }

            // getBoolean yields false when the key is missing, so a bundle without "all" shows the
            // button.
            val all = requireArguments().getBoolean("all")
            if (all) {
                // With the button hidden and no listener set, this dialog never writes the
                // persistent flag.
                button.visibility = View.GONE
            } else {
                // The flag is written only through this click; closing the dialog any other way
                // leaves it unset.
                button.setOnClickListener {
                     onConfirmClick(type, this, it)
                }
            }
        } else {
            dismissDialog()
        }
        return contentView
    }
}
