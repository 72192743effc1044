/*
 * Builds the content view for a single tutorial page, choosing its title, body text and image from
 * a type string passed in the fragment arguments. The page is created through newInstance, which
 * stores the type, and onCreateView reads it back to pick a branch. Welcome and feature pages take
 * their text from TranslationsRepository by literal key, and the NEW_ pages take it from
 * LocalisationManager by StringKey. Every page takes its image from the tutorial section of the
 * current configuration and hands it to ImageLoader together with the page's progress bar.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.localisation.domain.StringKey
import melnotro.dialog.TutorialDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.core.ImageLoader2 as ImageLoader
import melnotro.localisation.LocalisationManager
import org.koin.android.ext.android.inject

class TutorialWelcomeDialog : TutorialDialog() {

    /**
     * The three dependencies use Koin's lazy inject, so each is resolved on first access inside
     * onCreateView, not when the dialog is constructed.
     */
    private val translationsRepository: TranslationsRepository by inject()
    private val localisation: LocalisationManager by inject()
    private val persistentData: PersistentData by inject()

    /**
     * Returns null, so no content is shown, when there are no arguments or no configuration is
     * loaded. Otherwise it returns the inflated layout, whose fields are filled only if the type
     * matches a known page.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments ?: return null
        if (!ConfigurationManager.isConfiguration()) return null

        // The key "type" must match the one written by newInstance. A missing key gives null,
        // which matches no branch and leaves the layout's own text and image.
        val type = requireArguments().getString("type")
        // The tutorial section may be null even after the configuration check, so each image
        // source below is read with a safe call and may be passed to loadImage as null.
        val tutorial = ConfigurationManager.configuration?.tutorial
        // The view is inflated before the guard-free lookups below, so the view IDs must exist in
        // dialog_tutorial_content or findViewById will yield views that fail on use.
        val view = inflater.inflate(R.layout.dialog_tutorial_content, container, false)

        val title = view.findViewById<TextView>(R.id.tutorial_dialog_content_title)
        val text = view.findViewById<TextView>(R.id.tutorial_dialog_content_text)
        val image = view.findViewById<ImageView>(R.id.imageView_image)
        val progressBar = view.findViewById<ContentLoadingProgressBar>(R.id.progressbar_image)

        // Only the redesign changes the colour, and it applies the same colour to both title and
        // text. Otherwise both keep the colour set by the layout.
        if (persistentData.isNewDesign()) {
            val textColor = ContextCompat.getColor(requireContext(), R.color.tutorialTextColorRedesign)
            title.setTextColor(textColor)
            text.setTextColor(textColor)
        }

        // The when has no else branch, so an unrecognised type, for example a misspelt constant,
        // still returns the view but without page content.
        when (type) {
            "WELCOME_INTRO" -> {
                // Of all branches, the intro is the one that loads with DiskCacheStrategy.DATA,
                // which in Glide caches the fetched source data. Every other branch uses RESOURCE,
                // which caches the decoded, transformed result.
                title.text = translationsRepository.get("tutorial.v2.welcome.intro.title")
                text.text = translationsRepository.get("tutorial.v2.welcome.intro.text")
                // The intro page is the only one passing DiskCacheStrategy.c; all other pages pass DiskCacheStrategy.d.
                ImageLoader.loadImage(image, progressBar, tutorial?.welcomeV2, DiskCacheStrategy.DATA)
            }
            "WELCOME_SWIPE" -> {
                title.text = translationsRepository.get("tutorial.v2.welcome.swipe.title")
                text.text = translationsRepository.get("tutorial.v2.welcome.swipe.text")
                ImageLoader.loadImage(image, progressBar, tutorial?.swipeV2, DiskCacheStrategy.RESOURCE)
            }
            "WELCOME_SEARCH" -> {
                title.text = translationsRepository.get("tutorial.v2.welcome.search.title")
                text.text = translationsRepository.get("tutorial.v2.welcome.search.text")
                ImageLoader.loadImage(image, progressBar, tutorial?.searchV2, DiskCacheStrategy.RESOURCE)
            }
            "WELCOME_MENU" -> {
                title.text = translationsRepository.get("tutorial.v2.welcome.menu.title")
                text.text = translationsRepository.get("tutorial.v2.welcome.menu.text")
                ImageLoader.loadImage(image, progressBar, tutorial?.menuV2, DiskCacheStrategy.RESOURCE)
            }
            "WELCOME_NOTIFICATION" -> {
                title.text = translationsRepository.get("tutorial.v2.welcome.notification.title")
                text.text = translationsRepository.get("tutorial.v2.welcome.notification.text")
                ImageLoader.loadImage(image, progressBar, tutorial?.notificationV2, DiskCacheStrategy.RESOURCE)
            }
            // Feature
            "TUTORIAL_FULSCREEN" -> {
                // From here on, the strings in the case labels are compared exactly, so
                // "TUTORIAL_FULSCREEN" must be sent with that spelling to reach this page.
                title.text = translationsRepository.get("tutorial.v2.feature.fullscreen.title")
                text.text = translationsRepository.get("tutorial.v2.feature.fullscreen.text")
                ImageLoader.loadImage(image, progressBar, tutorial?.fullscreenV2, DiskCacheStrategy.RESOURCE)
            }
            "TUTORIAL_LOCK" -> {
                title.text = translationsRepository.get("tutorial.v2.feature.lock.title")
                text.text = translationsRepository.get("tutorial.v2.feature.lock.text")
                ImageLoader.loadImage(image, progressBar, tutorial?.lockV2, DiskCacheStrategy.RESOURCE)
            }
            "TUTORIAL_QUICKBET" -> {
                title.text = translationsRepository.get("tutorial.v2.feature.quickbet.title")
                text.text = translationsRepository.get("tutorial.v2.feature.quickbet.text")
                ImageLoader.loadImage(image, progressBar, tutorial?.quickbetV2, DiskCacheStrategy.RESOURCE)
            }
            "TUTORIAL_FILTER" -> {
                title.text = translationsRepository.get("tutorial.v2.feature.filter.title")
                text.text = translationsRepository.get("tutorial.v2.feature.filter.text")
                ImageLoader.loadImage(image, progressBar, tutorial?.filterV2, DiskCacheStrategy.RESOURCE)
            }
            "NEW_TOP_COMPETITIONS" -> {
                // NEW_ pages read text by StringKey through the localisation manager's indexed get
                // instead of by literal translation key.
                title.text = localisation[StringKey.TUTORIAL_NEW_TOP_COMPETITIONS_TITLE]
                text.text = localisation[StringKey.TUTORIAL_NEW_TOP_COMPETITIONS_TEXT]
                ImageLoader.loadImage(image, progressBar, tutorial?.topCompetitions, DiskCacheStrategy.RESOURCE)
            }
            "NEW_HOMEPAGE" -> {
                title.text = localisation[StringKey.TUTORIAL_NEW_HOMEPAGE_TITLE]
                text.text = localisation[StringKey.TUTORIAL_NEW_HOMEPAGE_TEXT]
                ImageLoader.loadImage(image, progressBar, tutorial?.homepage, DiskCacheStrategy.RESOURCE)
            }
            "NEW_NAVIGATION" -> {
                title.text = localisation[StringKey.TUTORIAL_NEW_NAVIGATION_TITLE]
                text.text = localisation[StringKey.TUTORIAL_NEW_NAVIGATION_TEXT]
                ImageLoader.loadImage(image, progressBar, tutorial?.navigation, DiskCacheStrategy.RESOURCE)
            }
            "NEW_JALVEDOR" -> {
                title.text = localisation[StringKey.TUTORIAL_NEW_JALVEDOR_TITLE]
                text.text = localisation[StringKey.TUTORIAL_NEW_JALVEDOR_TEXT]
                ImageLoader.loadImage(image, progressBar, tutorial?.jalvedor, DiskCacheStrategy.RESOURCE)
            }
            "NEW_LAYOUT" -> {
                title.text = localisation[StringKey.TUTORIAL_NEW_LAYOUT_TITLE]
                text.text = localisation[StringKey.TUTORIAL_NEW_LAYOUT_TEXT]
                ImageLoader.loadImage(image, progressBar, tutorial?.layout, DiskCacheStrategy.RESOURCE)
            }
            "NEW_DARK_MODE" -> {
                title.text = localisation[StringKey.TUTORIAL_NEW_DARK_MODE_TITLE]
                text.text = localisation[StringKey.TUTORIAL_NEW_DARK_MODE_TEXT]
                ImageLoader.loadImage(image, progressBar, tutorial?.darkMode, DiskCacheStrategy.RESOURCE)
            }
            "NEW_LIVE_MATCHES" -> {
                title.text = localisation[StringKey.TUTORIAL_NEW_LIVE_MATCHES_TITLE]
                text.text = localisation[StringKey.TUTORIAL_NEW_LIVE_MATCHES_TEXT]
                ImageLoader.loadImage(image, progressBar, tutorial?.liveMatches, DiskCacheStrategy.RESOURCE)
            }
        }
        // The view is returned even when no branch ran, as long as both guards at the top passed.
        return view
    }

    companion object {
        /**
         * Creates the dialog and stores the page type under "type", the key onCreateView reads.
         * Callers should create the dialog through this method, because a dialog without arguments
         * builds no view.
         */
        fun newInstance(type: String) = TutorialWelcomeDialog().apply {
            arguments = bundleOf(
                "type" to type
            )
        }
    }
}
