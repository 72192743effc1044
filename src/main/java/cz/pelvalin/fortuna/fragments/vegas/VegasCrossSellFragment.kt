/*
 * Shows a cross-sell screen with translated texts and two images, and reacts to the download
 * states that VegasViewModel emits through downloadState. onStart starts collecting on the view
 * lifecycle scope, and onStop cancels that collection, so states are handled only while the
 * fragment is started. A Success state closes the host activity and launches the installer. On
 * Android R and later without permission to install unknown apps, it first stores the install URI
 * in PersistentData and opens the system settings screen instead. Request code 17 links the
 * instructions screen opened here with onActivityResult.
 */
package cz.pelvalin.fortuna.fragments.vegas

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.DiskCacheStrategy
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import melnotro.viewbinding.CrossSellBinding as FragmentVegasCrossSellBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.VegasDownloadRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.update.UpdateManager
import app.core.ImageLoader2
import melnotro.dialog2.DialogController
import melnotro.etnlog.Logger2 as Logger
import app.viewmodel.VegasViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class VegasCrossSellFragment : NavigationFragment(R.layout.fragment_vegas_cross_sell) {

    companion object {}

    override val usesToolbar: Boolean = false
    override val usesAppBar: Boolean = false
    override val translationKey: String? = null
    override val ticketKind: TicketKind? = null
    override val webMessageSource: WebMessageSource? = null
    override val titleResId: Int = R.style.ToolbarTheme

    /**
     * One instance shows, updates and dismisses the progress dialog across successive states, so a
     * later state can close the dialog an earlier one opened.
     */
    private val downloader = DialogController()
    private val binding by viewBinding(FragmentVegasCrossSellBinding::bind)
    private val viewModel by viewModel<VegasViewModel>()
    /**
     * Holds the collector started in onStart so that onStop can cancel it; each onStart replaces
     * it with a fresh job.
     */
    private var viewLifecycleJob: Job? = null

    /**
     * Only request code 17 (the instructions screen) is handled here. RESULT_OK closes the host
     * activity, any other result does nothing, and every other code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 17 is the request code used when opening the installation instructions
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                this.activity?.finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()

        (activity as? NavigationActivity)?.supportActionBar?.hide()

        // Collects on the view lifecycle owner's scope, so a destroyed view also stops the
        // collector even if onStop was skipped.
        viewLifecycleJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadState.collect { state ->
                when (state) {
                    is VegasDownloadRepository.DownloadState.Success -> {
                        Analytics.logVegasDownloadFinished(true)
                        downloader.dismissProgress()
                        viewModel.startDownload()

                        activity?.let { activity ->
                            val installUri = UpdateManager.getInstallUri(activity, state.fileUri)

                            // finish only schedules closing, so the local activity reference below
                            // still serves the permission check and the installer launch.
                            activity.finish()

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // check if we are able to install from unknown sources
                                if (!activity.packageManager.canRequestPackageInstalls()) {
                                    // Save installUri so the installation can be resumed later
                                    get<PersistentData>().vegasApkUri = installUri?.toString()

                                    // The package URI opens the settings page for this app's own
                                    // install-from-unknown-sources permission rather than a
                                    // general list.
                                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                    intent.data = Uri.fromParts("package", activity.packageName, null)

                                    try {
                                        startActivity(intent)
                                        // Ends handling of this Success emission only, skipping
                                        // launchInstaller while the URI waits in PersistentData.
                                        // Collection keeps running. If the settings screen cannot
                                        // be found, execution falls through to the installer
                                        // below.
                                        return@collect
                                    } catch (exception: ActivityNotFoundException) {
                                        Logger.error("EXCEPTION", "Redirecting to UNKNOWN APP SOURCES settings failed", exception)
                                    }
                                } else {
                                    // reset potential install update uri from persistent data
                                    get<PersistentData>().vegasApkUri = null
                                }
                            }
                            // Reached below Android R, when installs are already allowed, or when
                            // opening the settings screen failed.
                            UpdateManager.launchInstaller(activity, installUri, false)
                        }
                    }
                    is VegasDownloadRepository.DownloadState.Progress -> {
                        // Without an attached context the progress update is dropped. The next
                        // Progress state shows it again.
                        context?.let {
                            downloader.showProgress(it, state.progress, translationsRepository)
                        }
                    }
                    is VegasDownloadRepository.DownloadState.Error -> {
                        Analytics.logVegasDownloadFinished(false)
                        downloader.dismissProgress()

                        context?.let {
                            downloader.showMessage(
                                it,
                                translationsRepository["crosssell.vegas.downloading.error"],
                                translationsRepository
                            )
                        }

                        viewModel.startDownload()
                    }
                    else -> {
                        // Any state other than Success, Progress or Error only closes a progress
                        // dialog that may still be open.
                        downloader.dismissProgress()
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Cancelled before super.onStop, so no state is handled once the fragment is stopped, and
        // the next onStart does not add a second collector.
        viewLifecycleJob?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {
            txtHeader.text = translationsRepository["crosssell.vegas.info.title"]
            btnDownload.text = translationsRepository["crosssell.vegas.info.download"]
            txtDescription.text = translationsRepository["crosssell.vegas.info.message"]
            txtInstallationInstructions.text = translationsRepository["crosssell.vegas.info.howto"]
        }

        // A null icon skips loading and leaves the view as laid out. DiskCacheStrategy.RESOURCE
        // keeps the decoded image in Glide's disk cache.
        viewModel.vegasIcon?.let { icon ->
            ImageLoader2.loadImageByResourceId(binding.imgCrossSellIcon, binding.progressIcon, icon, DiskCacheStrategy.RESOURCE)
        }

        viewModel.vegasPreviewImage?.let { previewImg ->
            ImageLoader2.loadImageByResourceId(binding.imgPreview, binding.progressPreview, previewImg, DiskCacheStrategy.RESOURCE)
        }

        /**
         * Actions
         */
        binding.btnClose.setOnClickListener { activity?.finish() }

        binding.layoutDownload.setOnClickListener { viewModel.stopDownload() }

        binding.txtInstallationInstructions.setOnClickListener {
            // 17 must stay equal to the request code checked in onActivityResult, or returning
            // from the instructions will not close the activity.
            Navigation.startVegasInstructions(this, 17)
        }
    }
}
