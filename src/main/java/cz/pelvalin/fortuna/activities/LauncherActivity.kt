/*
 * Gates app start: it shows a splash animation, makes sure an API endpoint is chosen, runs the
 * bootstrap and then sends the user to the main navigation screen or to an error, age, network or
 * update screen. In onCreate, endpointViewModel.endpointSelected decides the path. False opens the
 * endpoint dialog. True applies the endpoint, then either starts the bootstrap or goes straight to
 * launch when an earlier result was Ok. startBootstrap maps each BootstrapResult to a screen.
 * launch resolves the incoming URI through Navigation before leaving via finishWithAnimation. The
 * splash drawable, the delayed-start handler and splashWasRunning are shared by the bootstrap
 * observer and the pause/resume callbacks.
 */
package cz.pelvalin.fortuna.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.DialogFragment
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics as AppCenterAnalytics
import com.microsoft.appcenter.crashes.Crashes
import cz.pelvalin.fortuna.activities.base.ErrorActivity
import cz.pelvalin.fortuna.activities.base.ErrorWebViewActivity
import cz.pelvalin.fortuna.activities.base.NoNetworkActivity
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.UpdateDialog
import cz.pelvalin.fortuna.model.Consumable
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.bootstrap.BootstrapResult
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.openUri
import cz.pelvalin.fortuna.utils.store.AppGalleryHelper
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import cz.pelvalin.fortuna.utils.update.UpdateManager
import cz.pelvalin.fortuna.viewmodel.BootstrapViewModel
import cz.pelvalin.fortuna.viewmodel.EndpointViewModel
import cz.pelvalin.fortuna.widgets.FortunaLogoAnimation
import melnotro.adapters.EndpointSpinnerAdapter
import melnotro.app.AppContext
import melnotro.viewbinding.ActivityLauncherBinding
import melnotro.viewbinding.UrlInputDialogBinding
import app.core.IdlingResourceHolder
import app.ui.UpdateDialogController
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Registers as UpdateDialog.UpdateListener, so the update and close buttons of the update dialog
 * shown from the bootstrap result call back into this activity.
 */
class LauncherActivity : AppCompatActivity(), UpdateDialog.UpdateListener {

    lateinit var binding: ActivityLauncherBinding

    private val persistentData by inject<PersistentData>()

    private val startupTracker: IdlingResourceHolder by inject()
    private val endpointViewModel: EndpointViewModel by viewModel()
    private val bootstrapViewModel: BootstrapViewModel by viewModel()

    /**
     * The result of mutate() is cast back to the animation class, so mutate must return that same
     * type or this lazy init throws.
     */
    private val splashAnimation: FortunaLogoAnimation by lazy {
        FortunaLogoAnimation(this).mutate() as FortunaLogoAnimation
    }

    /**
     * Evaluated once per instance; for sites CP and HR it stays false, so neither the window
     * background nor the delayed animation start in the Loading case is used.
     */
    private val showBackgroundAnimation = !LocalConfig.isSite("CP") && !LocalConfig.isSite("HR")

    /**
     * Kept so that showEndpointDialog does not open a second dialog while one is still showing.
     */
    private var dialog: AlertDialog? = null
    private var dialogBinding: UrlInputDialogBinding? = null

    private val translationsRepository by inject<TranslationsRepository>()

    /**
     * Set in onPause, so onResume restarts only an animation that was in progress.
     */
    private var splashWasRunning = false

    /**
     * Lazily built, so the first onStop creates it just to call dismissProgressDialog.
     */
    private val updateDownloadView: UpdateDialogController by lazy {
        UpdateDialogController(
            this,
            true,
            translationsRepository,
            persistentData
        )
    }

    /**
     * The runnable is a single stored instance so that onPause can cancel the delayed start posted
     * for BootstrapResult.Loading.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val splashRunnable = Runnable {
        splashAnimation.startAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        // The animation drawable becomes the window background before the content view is set, so
        // it is drawn behind the launcher layout.
        if (showBackgroundAnimation) {
            // set background to view for animation
            window?.setBackgroundDrawable(splashAnimation)
        }

        super.onCreate(savedInstanceState)
        installSplashScreen()
        setContentView(binding.root)
        AppCenter.start(
            application, "<APP_CENTER_SECRET>", Crashes::class.java,
            AppCenterAnalytics::class.java
        )
        startupTracker.appStartTrace.stop()
        // Runs on every emission. True applies the endpoint and checks whether a bootstrap result
        // already exists. False asks the user for an endpoint.
        endpointViewModel.endpointSelected.observe(this) { availableEndpoints ->
            if (availableEndpoints) {
                endpointViewModel.applyEndpoint()
                // A non-null URI here comes from bootstrapViewModel.resolveTicketKind, which
                // launch calls for intents that carry unknown_kind_id.
                bootstrapViewModel.unknownTicketKindUri.observe(this) { uri ->
                    if (uri != null) {
                        showUnknownTicketKindDialog(uri)
                    }
                }
                // A missing result gives null, which is not Ok, so a fresh bootstrap starts. Only
                // the already-Ok branch logs the ticket preview event.
                val result = bootstrapViewModel.bootstrapResult.value?.get()
                if (result !is BootstrapResult.Ok) {
                    startBootstrap()
                } else {
                    launch(intentUri)
                    trackTicketPreview(intentUri)
                }
            } else {
                showEndpointDialog()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels a pending delayed start so the animation is not started while the activity is
        // paused. The running state is read before resetAnimators clears it.
        handler.removeCallbacks(splashRunnable)
        splashWasRunning = splashAnimation.isAnimating()
        splashAnimation.resetAnimators()
    }

    override fun onResume() {
        super.onResume()

        if (endpointViewModel.endpointSelected.value == true) {
            val result = bootstrapViewModel.bootstrapResult.value?.get()
            // Only Error, AccessRestricted and VersionCheckRequired are retried on resume, for
            // example after returning from the no-network screen or the installer. Loading, Ok and
            // a missing result are left alone.
            if (result is BootstrapResult.Error || result is BootstrapResult.AccessRestricted || result is BootstrapResult.VersionCheckRequired) {
                bootstrapViewModel.start()
            }
        }
        // Restart animation only if it was running before the pause
        if (splashWasRunning) {
            splashAnimation.startAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        updateDownloadView.dismissProgressDialog()
    }

    private fun startBootstrap() {
        // The observer is attached before bootstrapViewModel.start() at the end of this method, so
        // the first result is not missed.
        bootstrapViewModel.bootstrapResult.observe(
            this,
            Consumable.Observer { bootstrapResult ->
                when (bootstrapResult) {
                    is BootstrapResult.AccessRestricted -> showGeoBlocked(
                        bootstrapResult.geoPosition,
                        bootstrapResult.selfRestricted
                    )

                    BootstrapResult.Error.ServerConnection -> startActivity(
                        Intent(
                            this,
                            ErrorActivity::class.java
                        ).apply {
                            flags += Intent.FLAG_ACTIVITY_SINGLE_TOP
                            // ErrorActivity receives the translation key for its title and the
                            // autoClose flag under these extra names.
                            putExtra("titleInfoKey", "connection.server.failed")
                            putExtra("autoClose", true)
                        }
                    )

                    BootstrapResult.Error.SqlLite -> startActivity(
                        Intent(
                            this,
                            ErrorActivity::class.java
                        ).apply {
                            flags += Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra("titleInfoKey", "db.failed")
                            putExtra("autoClose", true)
                        }
                    )

                    BootstrapResult.Error.Configuration -> {
                        startActivity(Intent(this, ErrorWebViewActivity::class.java))
                    }

                    BootstrapResult.Error.AgeRestricted -> startActivity(
                        Intent(
                            this,
                            AgeGatingActivity::class.java
                        ).apply {
                            flags += Intent.FLAG_ACTIVITY_SINGLE_TOP
                            // Forwards the launcher's intent data, so the age gating screen gets
                            // the same link the app was opened with.
                            data = this@LauncherActivity.intent.data
                        }
                    )

                    BootstrapResult.Error.NoInternet -> startActivity(
                        Intent(this, NoNetworkActivity::class.java).apply {
                            flags += Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                    )

                    BootstrapResult.Loading -> if (showBackgroundAnimation) {
                        // The animation starts through splashRunnable after 1,000 ms. onPause can
                        // still cancel it.
                        handler.postDelayed(splashRunnable, 1_000)
                    }

                    is BootstrapResult.VersionCheckRequired -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // The pending URL is consumed whenever the SDK is R or newer, even if
                            // the checks below then fall through to the update dialog.
                            val apkUrl = bootstrapViewModel.consumePendingUrl()
                            if (!PlayStoreHelper.isPlayStoreAvailable()
                                && packageManager.canRequestPackageInstalls() && apkUrl != null
                            ) {
                                // Hand a non-empty (or unresolvable) apk straight to the installer
                                if (DocumentFile.fromSingleUri(this, Uri.parse(apkUrl))?.length() != 0L) {
                                    UpdateManager.launchInstaller(
                                        this,
                                        Uri.parse(apkUrl),
                                        false
                                    )
                                    // Leaving the observer here skips showUpdateDialog, because
                                    // the installer takes over.
                                    return@Observer
                                }
                            }
                        }

                        showUpdateDialog(bootstrapResult.versionInfo)
                    }

                    BootstrapResult.Ok -> {
                        launch(intentUri)
                    }
                }
            }
        )
        bootstrapViewModel.start()
    }

    /**
     * Routes the launch URI. A null URI, or a Navigation result of a new Intent, ends this
     * activity. A result carrying unknown_kind_id keeps it open while the ticket kind is resolved.
     */
    private fun launch(uri: Uri?) {
        val isAppScheme =
            (uri?.scheme?.let { it.lowercase(Locale.ROOT) } == "ftnpl")

        if (isAppScheme) {
            Analytics.logDeeplinkLaunch(uri.toString())
        }

        val loader = findViewById<LinearLayout>(R.id.launcher_preloader)

        // The safe call keeps this from failing if the layout has no preloader view.
        loader?.visibility = View.GONE

        // Null when uri is null. That case falls through to the run block and opens
        // MultiNavigationActivity without a deep link.
        val launchObserver = uri?.let { Navigation.liveDataForHost(this, it, null) }

        launchObserver?.let {
            launchObserver.observe(
                this
            ) { intent ->
                if (intent == null) {
                    if (AppContext.isDestroyed) {
                        finish()
                    } else {
                        finishWithAnimation {
                            startActivity(
                                Intent(this, MultiNavigationActivity::class.java).apply {
                                    // The host yielded no intent, so the main screen gets
                                    // Navigation.toEmptyDeeplink(uri) as a fallback extra.
                                    putExtra("empty_deeplink", Navigation.toEmptyDeeplink(uri))
                                }
                            )
                        }
                    }
                } else if (!intent.getStringExtra("unknown_kind_id").isNullOrEmpty()) {
                    // Does not finish. A resolved URI comes back through unknownTicketKindUri and
                    // opens showUnknownTicketKindDialog.
                    bootstrapViewModel.resolveTicketKind(intent.getStringExtra("unknown_kind_id"))
                } else if (AppContext.isDestroyed) {
                    startActivity(intent)
                    finish()
                } else {
                    finishWithAnimation {
                        // startActivities places the last intent on top, so the target opens above
                        // MultiNavigationActivity and Back returns there.
                        startActivities(
                            listOf(
                                Intent(this, MultiNavigationActivity::class.java),
                                intent
                            ).toTypedArray()
                        )
                    }
                }
                // Removed after the first value is handled, so a later emission cannot navigate a
                // second time.
                launchObserver.removeObservers(this)
            }
        } ?: run {
            if (AppContext.isDestroyed) {
                finish()
            } else {
                finishWithAnimation {
                    startActivity(
                        Intent(this, MultiNavigationActivity::class.java)
                    )
                }
            }
        }
    }

    override fun onUpdateClicked(d: DialogFragment, url: String?) {
        // Order of choice: Play Store page, then AppGallery page, then an in-app download of url.
        // With no store and a null url, a translated error dialog is shown instead.
        when {
            PlayStoreHelper.isPlayStoreAvailable() -> PlayStoreHelper.openAppPage(this)
            AppGalleryHelper.isAppGalleryAvailable() -> AppGalleryHelper.openAppPage(this)
            url != null -> updateDownloadView.startDownload(url)
            else -> updateDownloadView.showErrorDialog(translationsRepository.get("progress.download.failed"))
        }
    }

    override fun onCloseClicked(d: DialogFragment) {
        Timber.d("APPLICATION UPDATE", "CANCEL CLICKED")
        // Retries the bootstrap with start(true), the same call the geo refresh button makes.
        bootstrapViewModel.start(true)
    }

    private fun finishWithAnimation(todo: () -> Unit) {
        splashAnimation.runWhenFinished {
            todo.invoke()
            finish()
        }
    }

    private val intentUri
        get() = if (intent.categories?.contains("android.intent.category.NOTIFICATION_PREFERENCES") == true) {
            Navigation.notificationsUri
        } else {
            intent.data
        }

    private fun trackTicketPreview(uri: Uri?) {
        // Only URIs whose host is exactly ticketpreview are logged. Any other host or a null URI
        // does nothing.
        if (uri?.host == "ticketpreview") {
            Analytics.logEvent(
                "jalvedor_open_ticket",
                bundleOf("origin" to "community")
            )
        }
    }

    private fun showUpdateDialog(versionInfo: VersionInfo) {
        val f =
            supportFragmentManager.findFragmentByTag("dialogUpdate")
        // Looks up the dialogUpdate tag and shows a new dialog only when none is added and
        // visible, so repeated VersionCheckRequired results do not stack dialogs.
        if (f == null || !f.isAdded || !f.isVisible) {

            val d = UpdateDialog.newInstance(
                false,
                versionInfo.isMandatoryUpdate,
                versionInfo.description,
                versionInfo.actualVersion,
                versionInfo.url
            )
            d.show(supportFragmentManager, "dialogUpdate")
            // Not cancelable, so Back or an outside tap cannot dismiss it. Only onUpdateClicked or
            // onCloseClicked move on.
            d.isCancelable = false
        }
    }

    private fun showEndpointDialog() {
        if (dialog == null || dialog?.isShowing == false) {
            val binding = UrlInputDialogBinding.inflate(layoutInflater)
            dialogBinding = binding
            // The new-design box starts checked only for site CP.
            binding.useNewDesignCheckBox.isChecked = LocalConfig.isSite("CP")

            val builder = AlertDialogFactory.createOpenShiftUrlDialog(this, binding) { _, _ ->
                val editTextUrl = binding.urlEditText
                val spinnerUrl = binding.urlSpinner
                val adapter = spinnerUrl.adapter as EndpointSpinnerAdapter
                val item = adapter.getItem(spinnerUrl.selectedItemPosition)
                // A preset endpoint is used as is. The custom new- or old-API options need
                // non-empty URL text. Any other combination returns without calling setEndpoint,
                // so the choice is dropped.
                val endpoint = when {
                    item is EndpointSpinnerAdapter.EndpointOption.EndpointSelection -> item.endpoint
                    item is EndpointSpinnerAdapter.EndpointOption.CustomNewApiOption && editTextUrl.text.toString().isNotEmpty() ->
                        Endpoint.NewApi(editTextUrl.text.toString())
                    item is EndpointSpinnerAdapter.EndpointOption.CustomOldApiOption && editTextUrl.text.toString().isNotEmpty() ->
                        Endpoint.OldApi(editTextUrl.text.toString())
                    else -> return@createOpenShiftUrlDialog
                }
                val site = binding.apiSpinner.selectedItem as String
                // The state of tutorialSkipCheckBox is passed as the useTestEnv argument.
                val useTestEnv = binding.tutorialSkipCheckBox.isChecked
                val useNewDesign = binding.useNewDesignCheckBox.isChecked
                endpointViewModel.setEndpoint(endpoint, site, useTestEnv, useNewDesign)
            }
            builder.show()
            // Stored after showing so the guard above can see isShowing.
            dialog = builder
        }
    }

    private fun showGeoBlocked(geoPosition: String?, selfRestricted: Boolean) {
        val textView = findViewById<TextView>(R.id.text_geo)

        // Only the self-restricted case is logged, with the current site as location. Within it,
        // geoPosition SK gets its own message and every other value gets the generic one.
        if (selfRestricted) {
            val bundle: Bundle = Bundle()
            bundle.putString(
                "location",
                LocalConfig.site
            )
            Analytics.logEvent(
                "geo_location_blocked_selfRestricted",
                bundle
            )

            if (geoPosition == "SK") {
                textView.text =
                    translationsRepository.get("configuration.self_restricted_location.SK")
            } else {
                textView.text = translationsRepository.get("configuration.unauthorized_location")
            }
        } else {
            textView.text = translationsRepository.get("configuration.unauthorized_location")
        }

        textView.visibility = View.VISIBLE

        val button = findViewById<Button>(R.id.button_refresh)
        button.visibility = View.VISIBLE
        button.text = translationsRepository.get("geo.refresh")
        // Hides the message and button, then retries with start(true). A new AccessRestricted
        // result shows them again.
        button.setOnClickListener {
            textView.visibility = View.GONE
            button.visibility = View.GONE
            bootstrapViewModel.start(true)
        }
    }

    private fun showUnknownTicketKindDialog(uri: Uri) {
        // The first handler opens the URI outside this screen and finishes without the animation.
        // The second follows the same finish path as launch when no deep link is given.
        AlertDialogFactory.showForumUnknownKindDialog(
            this,
            { _, _ ->
                openUri(uri)
                finish()
            },
            { dialog, _ ->
                dialog.dismiss()
                if (AppContext.isDestroyed) {
                    finish()
                } else {
                    finishWithAnimation {
                        startActivity(Intent(this, MultiNavigationActivity::class.java))
                    }
                }
            }
        ).show()
    }

    companion object
}
