/*
 * Shows the about screen: translated labels, the version line, and six buttons that share one
 * click listener, which routes each click by view id to a top-level helper. The terms and
 * regulatory links appear only when the configuration yields a non-empty URL after UTM parameters
 * are appended. The update check asks CmsService for version info, and every outcome of that call
 * goes to handleVersionInfo, which picks one of four dialogs. The update dialog reports back
 * through the UpdateListener methods, which prefer a store app and fall back to an in-app
 * download.
 */
package cz.pelvalin.fortuna.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import melnotro.viewbinding.AboutAppBinding as FragmentAboutBinding
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactUsFragment
import cz.pelvalin.fortuna.fragments.dialog.SendLogDialog
import cz.pelvalin.fortuna.fragments.dialog.UpdateDialog
import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.services.rest.service.CmsService
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.startFragmentActivitySafely
import cz.pelvalin.fortuna.utils.store.AppGalleryHelper
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import okhttp3.ResponseBody
import melnotro.callback.ResponseCallback
import melnotro.etnlog.Logger2 as Logger
import melnotro.navigation.FragmentNavigator
import app.ui.UpdateDialogController
import app.core.UrlHelper
import org.koin.android.ext.android.get
import retrofit2.Call

class AboutFragment : ToolbarMenuFragment(R.layout.fragment_about), UpdateDialog.UpdateListener {

	private val binding: FragmentAboutBinding by viewBinding(FragmentAboutBinding::bind)

	/**
	 * Lazy because requireActivity() throws before attachment; it is created on the first update
	 * action that reaches the download branch.
	 */
	private val updateDownloadView by lazy {
		UpdateDialogController(
			requireActivity(),
			false,
			translationsRepository,
			persistentData
		)
	}

	override val webMessageSource: WebMessageSource?
		get() = null

	override val ticketKind: TicketKind?
		get() = null

	override val translationKey: String
		get() = "about.title"

	/**
	 * Here popping the back stack only scrolls the content back to the top.
	 */
	override fun popBackStack() {
		binding.contentScrollView.smoothScrollTo(0, 0)
	}

	override fun onResume() {
		super.onResume()
		// Set on every resume rather than once, so returning to this screen applies ABOUT again.
		setChatScreen(ScreenName.ABOUT)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Analytics.logScreenView(activity, "about")

		// One listener instance serves all six buttons; onButtonClick tells them apart by view id.
		val listener = createClickListener()
		with(binding) {
			checkUpdateButton.setOnClickListener(listener)
			tutorialButton.setOnClickListener(listener)
			contactUsButton.setOnClickListener(listener)
			moreAppsButton.setOnClickListener(listener)
			sendLogButton.setOnClickListener(listener)
			openSourceButton.setOnClickListener(listener)
		}

		with(binding) {
			// The version name and build number are literals passed as format arguments to the
			// translated template.
			versionLabel.text =
				translationsRepository.format("navigation.version", "3.41.3", 20268)
			aboutAppText.text = translationsRepository["about.app.text"]
			copyrightText.text = translationsRepository["about.copyright"]
			checkUpdateButton.text = translationsRepository["about.button.check.update"]
			tutorialButton.text = translationsRepository["tutorial.about.show"]
			contactUsButton.text = translationsRepository["about.button.contact.us"]
			moreAppsButton.text = translationsRepository["about.button.more.apps"]
			sendLogButton.text = translationsRepository["about.send.log"]
			openSourceButton.text = translationsRepository["opensource.acknowledgements"]
		}

		val activity = activity
		// Only a SingleNavigationActivity host gets the black banner background; any other host is
		// left unchanged.
		if (activity is SingleNavigationActivity) {
			activity.setBannerBackgroundColor(Color.BLACK)
		}

		val configuration = ConfigurationManager.configuration
		val termsUrl = UrlHelper.appendUtmParams(configuration?.getExternalUrl("termsAndConditions"))
		// A null configuration passes null into appendUtmParams; a null or empty result hides the
		// terms button together with its delimiter.
		if (termsUrl == null || termsUrl.isEmpty()) {
			binding.termsButton.visibility = View.GONE
			binding.delimiterTerms.visibility = View.GONE
		} else {
			binding.termsButton.text = translationsRepository["about.terms"]
			binding.termsButton.setOnClickListener { openTermsLink(termsUrl, this, it) }
		}

		val configuration1 = ConfigurationManager.configuration
		val regulatoryUrl = UrlHelper.appendUtmParams(configuration1?.getExternalUrl("regulatory"))
		// The regulatory button works the other way round: it is only shown, along with its
		// delimiter, when a URL exists. The return simply ends onViewCreated, since this is its
		// last step.
		if (regulatoryUrl == null || regulatoryUrl.isEmpty()) {
			return
		} else {
			binding.regulatoryButton.text = translationsRepository["about.regulatory"]
			binding.regulatoryButton.setOnClickListener { openRegulatoryLink(regulatoryUrl, this, it) }
			binding.regulatoryButton.visibility = View.VISIBLE
			binding.delimiterRegulatory.visibility = View.VISIBLE
		}
	}

	/**
	 * Not private because the top-level onButtonClick calls it. An error response and an exception
	 * both pass null, so the user sees the same failure toast for either.
	 */
	fun checkForUpdate() {
		get<CmsService>().getVersion(
			userViewModel.loginToken,
			object : ResponseCallback() {
				override fun onData(data: Any?) {
					// A null payload on success is handled like a failure.
					handleVersionInfo(data as VersionInfo?)
				}

				override fun onError(responseCode: Int, apiError: ResponseBody?, message: String) {
					handleVersionInfo(null)
				}

				override fun onException(call: Call<*>?, t: Throwable) {
					handleVersionInfo(null)
				}
			})
	}

	private fun handleVersionInfo(info: VersionInfo?) {

		// Failure path: the toast is skipped when the fragment no longer has a context.
		if (info == null) {
			context?.let {
				FtnToast.create(it, translationsRepository["about.version.failed"]).display()
			}
			return
		}

		// The response may arrive after detach; without a host no dialog is shown.
		if (!isAdded) return

		// Order decides: a mandatory update wins even if isUpdate is also true, then an optional
		// update, then the OS check, else "no update". A null supportedOsVersion becomes 0, so
		// that check never fires; with SDK_INT 26 and supportedOsVersion 28, the unsupported-OS
		// dialog is shown.
		when {
			info.isMandatoryUpdate -> {
				val dialog = UpdateDialog.newInstance(
					false,
					true,
					info.description,
					info.actualVersion,
					info.url
				)
				dialog.show(childFragmentManager, "dialogForceUpdate")
				// Not cancelable, so the forced update dialog cannot be dismissed with back or an
				// outside touch.
				dialog.isCancelable = false
			}

			// Differs from the mandatory case only in the second flag, and it is shown under its
			// own tag.
			info.isUpdate -> UpdateDialog.newInstance(
				false,
				false,
				info.description,
				info.actualVersion,
				info.url
			).show(childFragmentManager, "dialogOptionalUpdate")

			Build.VERSION.SDK_INT < (info.supportedOsVersion ?: 0) -> {
				// This dialog offers only a close button with no action attached.
				val builder = FtnAlertDialog.Builder(requireActivity(), R.style.BaseDialog)
				builder.setTitle(translationsRepository["about.dialog.update.title"])
					.setMessage(translationsRepository["general.unsupportedOS.message"])
					.setNegativeButton(translationsRepository["about.dialog.close"], null)
					.create()
				builder.show()
			}

			else -> UpdateDialog.newInstance(true, false, null, info.actualVersion, info.url)
				.show(childFragmentManager, "dialogNoUpdate")

		}

	}

	/**
	 * The lambda captures this fragment so that the file-level onButtonClick can reach it.
	 */
	private fun createClickListener(): View.OnClickListener {
		return View.OnClickListener { view -> onButtonClick(this, view) }
	}

	override fun onUpdateClicked(dialog: DialogFragment, downloadUrl: String?) {
		// Precedence: Play Store, then AppGallery, then a direct download. If the fragment has no
		// context, the store branches open nothing.
		if (PlayStoreHelper.isPlayStoreAvailable()) {
			context?.let {
				PlayStoreHelper.openAppPage(it)
			}
		} else if (AppGalleryHelper.isAppGalleryAvailable()) {
			context?.let {
				AppGalleryHelper.openAppPage(it)
			}
		} else {
			if (downloadUrl != null) {
				// The first call here creates updateDownloadView through its lazy initializer.
				updateDownloadView.startDownload(downloadUrl)
			} else {
				// Without a download URL there is nothing to fetch, so the translated failure
				// message is shown instead.
				updateDownloadView.showErrorDialog(translationsRepository["progress.download.failed"])
			}
		}
	}

	override fun onCloseClicked(dialog: DialogFragment) {
		// Closing the update dialog only writes a log entry.
		Logger.info("APPLICATION UPDATE", "CANCEL CLICKED")
	}

	companion object {
		fun create(): AboutFragment {
			return AboutFragment()
		}
	}

}

private fun onButtonClick(fragment: AboutFragment, view: View) {
	// Dispatches on the clicked view's id; an id that is not listed does nothing.
	when (view.id) {
		R.id.button_checkUpdate -> fragment.checkForUpdate()
		R.id.button_tutorial -> TutorialManager(fragment.requireContext()).showTutorialWrapper()
		R.id.button_contactUs -> FragmentNavigator.navigate(fragment, ContactUsFragment.create())
		R.id.button_moreApps -> {
			val configuration = ConfigurationManager.configuration
			val link = UrlHelper.appendUtmParams(configuration?.getExternalUrl("moreApps"))
			// A null link skips opening anything; the intent is started through
			// startFragmentActivitySafely.
			if (link != null) {
				fragment.startFragmentActivitySafely(
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse(link)
					)
				)
			}
		}

		R.id.button_sendLog -> SendLogDialog.newInstance().show(fragment.childFragmentManager, "dialogSendLog")
		R.id.button_openSource -> FragmentNavigator.navigate(fragment, OSAcknowledgementFragment.newInstance())
	}
}

/**
 * The caller only wires this up after checking that termsUrl is non-null and non-empty.
 */
private fun openTermsLink(url: String?, fragment: AboutFragment, view: View) {
	val uri = Uri.parse(url)
	if (uri != null) {
		Navigation.openViewUri(fragment.requireContext(), uri)
	}
}

/**
 * Reached only from the regulatory button, which gets its listener only when regulatoryUrl is
 * non-empty.
 */
private fun openRegulatoryLink(url: String, fragment: AboutFragment, view: View) {
	val uri = Uri.parse(url)
	if (uri != null) {
		Navigation.openViewUri(fragment.requireContext(), uri)
	}
}
