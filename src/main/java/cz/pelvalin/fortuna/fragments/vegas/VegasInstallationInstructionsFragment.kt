/*
 * Shows a screen of translated instructions with a download control and reacts to a stream of
 * download states from the view model. onViewCreated fills the texts and starts collecting that
 * stream, passing each state to handleState. handleState shows progress, launches a package
 * installer on success, or shows an error message on failure. On Android 11 and newer, if installs
 * from this app are not allowed, the install URI is saved in PersistentData and the user is sent
 * to the unknown-sources settings screen instead of the installer.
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

import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.VegasDownloadRepository.DownloadState
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.update.UpdateManager

import melnotro.databinding.FragmentVegasInstallationBinding
import melnotro.dialog2.DialogController
import melnotro.etnlog.Logger2 as Logger
import app.viewmodel.VegasViewModel

import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding

import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class VegasInstallationInstructionsFragment :
    ToolbarMenuFragment(R.layout.fragment_vegas_installation) {
    override val ticketKind: TicketKind? = null
    override val translationKey: String = "crosssell.vegas.install.title"
    override val webMessageSource = null
    private val viewModel by viewModel<VegasViewModel>()
    /**
     * One controller is kept for the fragment's lifetime, so the progress dialog shown for
     * Progress states is the same one dismissed for Success, Error or any other state.
     */
    private val installDialog = DialogController()
    private val binding by viewBinding(FragmentVegasInstallationBinding::bind)

    override fun onStart() {
        super.onStart()
        (activity as? NavigationActivity)?.setNavigationVisible(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Each text is looked up in translationsRepository by a key from the companion object.
            headerText.setText(translationsRepository[HEADER])
            instructionsText.setText(translationsRepository[INSTRUCTIONS])
            downloadButton.setText(translationsRepository[DOWNLOAD])
            versionText.setText(translationsRepository[VERSION])
            footerText.setText(translationsRepository[FOOTER])

            downloadLayout.setOnClickListener { onDownloadClick(it) }
        }

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadState
                .collect {
                    handleState(it)
                }
        }
    }

    private fun onDownloadClick(it: View) {
        viewModel.stopDownload()
        Analytics.logEvent("vegas_download_started")
    }

    private fun handleState(downloadState: DownloadState) {
        when (downloadState) {
            is DownloadState.Progress -> {
                // Context is null when the fragment is detached, and then this progress update is
                // skipped.
                context?.let {
                    installDialog.showProgress(it, downloadState.progress, translationsRepository)
                }
            }

            is DownloadState.Success -> {
                Analytics.logVegasDownloadFinished(true)
                installDialog.dismissProgress()
                viewModel.startDownload()
                val parent = activity
                if (parent != null) {
                    parent.setResult(Activity.RESULT_OK)
                    // The install URI may be null; in that case null is what gets stored in
                    // PersistentData below.
                    val uri = UpdateManager.getInstallUri(parent, downloadState.fileUri)
                    parent.finish()
                    // Android 11+: check permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // When installs are not allowed, the URI is stored, and the settings
                        // screen for this package is opened through a "package:" URI.
                        if (!parent.packageManager.canRequestPackageInstalls()) {
                            // Remember the apk uri
                            get<PersistentData>().vegasApkUri = uri?.toString()
                            // redirect to settings so user can allow install
                            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                            intent.data = Uri.fromParts("package", parent.packageName, null)
                            try {
                                startActivity(intent)
                                // Returning here skips launchInstaller, so the installer is not
                                // started while the settings screen is opened.
                                return
                            } catch (e: ActivityNotFoundException) {
                                // If no activity handles the settings intent, the error is logged
                                // and execution falls through to launchInstaller.
                                Logger.logError("EXCEPTION", "Redirecting to UNKNOWN APP SOURCES settings failed", e)
                            }
                        } else {
                            // Installs are already allowed here, so any previously stored URI is
                            // cleared.
                            get<PersistentData>().vegasApkUri = null
                        }
                    }

                    // Reached below Android 11, when installs are allowed, or after the settings
                    // redirect failed.
                    UpdateManager.launchInstaller(parent, uri, false)
                }
            }

            is DownloadState.Error -> {
                Analytics.logVegasDownloadFinished(false)
                installDialog.dismissProgress()
                context?.let {
                    installDialog.showMessage(
                        it,
                        translationsRepository[ERROR],
                        translationsRepository,
                    )
                }
                viewModel.startDownload()
            }
            else -> {
                installDialog.dismissProgress()
            }
        }
    }

    /**
     * Translation keys for the screen's texts and its error message.
     */
    companion object {
        const val HEADER = "crosssell.vegas.install.header"
        const val INSTRUCTIONS = "crosssell.vegas.install.instructions"
        const val DOWNLOAD = "crosssell.vegas.info.download"
        const val VERSION = "crosssell.vegas.install.version"
        const val FOOTER = "crosssell.vegas.install.footer"
        const val ERROR = "crosssell.vegas.downloading.error"
    }
}
