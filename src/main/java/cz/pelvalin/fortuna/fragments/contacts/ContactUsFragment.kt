/*
 * Builds a contact screen that fills its labels from translations and the current configuration,
 * hides contact rows and social icons that have no value configured, and wires each row or icon to
 * a dial, email, navigation or external-app action. In onViewCreated the configuration is read
 * once and passed to the binding helpers and to the phone and email click handlers. The social
 * handlers read the configuration again at tap time. startExternalApp tries an app-specific
 * deeplink first, then a standard URL, and logs a warning when neither opens.
 */
package cz.pelvalin.fortuna.fragments.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import melnotro.viewbinding.ContactSupportBinding as FragmentContactUsBinding
import cz.pelvalin.fortuna.fragments.MapFragment
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.openUrlFromFragment
import cz.pelvalin.fortuna.utils.setTextAndVisibility
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.Configuration
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import app.core.DeviceInfo
import app.core.ServiceAvailabilityChecker
import org.koin.android.ext.android.inject

class ContactUsFragment : ToolbarMenuFragment(R.layout.fragment_contact_us) {

    companion object {
        /**
         * Alias for View.GONE, returned by visibilityFor for the hidden case.
         */
        const val GONE = View.GONE

        fun create() : ContactUsFragment {
            return ContactUsFragment()
        }
    }

    override var ticketKind: TicketKind? = null

    override val translationKey: String?
        get() = "contactus.title"

    /**
     * Typed Nothing?, so this property can only ever hold null.
     */
    override val webMessageSource: Nothing? = null

    val featureFlags: ServiceAvailabilityChecker by inject()

    val binding by viewBinding(FragmentContactUsBinding::bind)

    /**
     * Re-read from the activity's TelephonyManager on every access. requireActivity throws if the
     * fragment is detached. Only SIM_STATE_READY counts, so absent, locked or unknown SIM states
     * give false.
     */
    val isSimReady: Boolean
        get() {
            val telephonyManager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.simState == TelephonyManager.SIM_STATE_READY
        }

    /**
     * Footer for the support email body: a separator line, then the version with the build number
     * in parentheses, then the OS release and the device model, each on its own line.
     */
    fun buildAppInfo() = "\n___________________________" +
            "\nApp version: ${DeviceInfo.getNumericVersion()} (${DeviceInfo.getAppBuildNumber()})" +
            "\nOS version: ${DeviceInfo.getAndroidRelease()}" +
            "\nDevice: ${DeviceInfo.getDeviceModel()}"

    /**
     * ACTION_DIAL only pre-fills the dialer and does not place the call. When the SIM is not ready
     * the tap does nothing and shows no feedback.
     */
    fun callHelpDesk(configuration: Configuration) {
        if (isSimReady) {
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${configuration.helpDeskPhone}"))
            startActivity(dialIntent)
        }
    }

    /**
     * any stops at the first key whose URL is non-null and non-empty, and it returns false when no
     * keys are passed. For example, an empty "facebook" and a set "facebookMobile" give true.
     */
    fun hasAnyExternalUrl(configuration: Configuration, vararg keys: String): Boolean {
        return keys.any {
            !configuration.getExternalUrl(it).isNullOrEmpty()
        }
    }

    /**
     * The result is only VISIBLE or GONE, never INVISIBLE, so hidden icons take no space.
     */
    fun visibilityFor(configuration: Configuration, vararg keys: String): Int {
        return if (hasAnyExternalUrl(configuration, *keys)) View.VISIBLE else GONE
    }

    /**
     * Each row's layout and its divider are passed as hideViews to setTextAndVisibility, so a
     * separator is handled together with its row.
     */
    fun bindContactDetails(configuration: Configuration) = binding.run {
        callUsNumber.setTextAndVisibility(
            configuration.helpDeskPhone,
            hideViews = listOf(callUsLayout, dividerAboveCallUs)
        )
        emailText.setTextAndVisibility(
            configuration.helpDeskEmail,
            hideViews = listOf(emailLayout, dividerAboveEmail)
        )
    }

    fun bindSocialLinks(configuration: Configuration) = binding.run {
        // Facebook and Instagram check both the web and mobile keys, matching the two URLs their
        // open functions pass to startExternalApp.
        imageSocialFacebook.visibility = visibilityFor(configuration, "facebook", "facebookMobile")
        imageSocialGooglePlus.visibility = visibilityFor(configuration, "googlePlus")
        imageSocialInstagram.visibility = visibilityFor(configuration, "instagram", "instagramMobile")
        imageSocialTwitter.visibility = visibilityFor(configuration, "twitter")
        imageSocialYoutube.visibility = visibilityFor(configuration, "youtube")
    }

    fun openContactForm() {
        navigate(ContactFormFragment.newInstance(), null)
    }

    fun openShops() {
        navigate(MapFragment.newInstance(), null)
    }

    /**
     * The configuration is fetched at tap time. If it is null nothing is launched, and the
     * function returns null instead of Unit.
     */
    fun openFacebook(): Unit? {
        return ConfigurationManager.getConfiguration()?.let {
            startExternalApp(
                it.getExternalUrl("facebook"),
                it.getExternalUrl("facebookMobile"),
                it.getApplicationPackage("facebook")
            )
        }
    }

    fun openTwitter(): Unit? {
        return ConfigurationManager.getConfiguration()?.let {
            val url = it.getExternalUrl("twitter")
            // The same URL serves as both deeplink and fallback: the first attempt is restricted
            // to the app package, and the second opens it through openUrlFromFragment.
            startExternalApp(url, url, it.getApplicationPackage("twitter"))
        }
    }

    fun openYoutube(): Unit? {
        return ConfigurationManager.getConfiguration()?.let {
            val url = it.getExternalUrl("youtube")
            startExternalApp(url, url, it.getApplicationPackage("youtube"))
        }
    }

    fun openInstagram(): Unit? {
        return ConfigurationManager.getConfiguration()?.let {
            startExternalApp(
                it.getExternalUrl("instagram"),
                it.getExternalUrl("instagramMobile"),
                it.getApplicationPackage("instagram")
            )
        }
    }

    fun openGooglePlus(): Unit? {
        return ConfigurationManager.getConfiguration()?.let {
            val url = it.getExternalUrl("googlePlus")
            // The package lookup key "gplus" differs from the URL key "googlePlus".
            startExternalApp(url, url, it.getApplicationPackage("gplus"))
        }
    }

    fun startExternalApp(standardUrl: String?, deeplink: String?, packageName: String?) {
        activity?.packageManager?.also { packageManager ->
            // Try external app deeplink
            if (!deeplink.isNullOrBlank()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                // A null packageName leaves the intent unrestricted, so any app that handles the
                // URL can match.
                intent.setPackage(packageName)

                // resolveActivity confirms a handler exists before startActivity, which avoids
                // ActivityNotFoundException. The return leaves the whole function, so neither the
                // fallback nor the warning runs.
                intent.resolveActivity(packageManager)?.also {
                    startActivity(intent)
                    return
                }
            }

            // Fall back to opening the standard URL
            if (!standardUrl.isNullOrBlank() && openUrlFromFragment(standardUrl)) {
                return
            }
        }

        // Reached when there is no activity, when both URLs are blank, or when neither attempt
        // opened anything.
        FortunaLogger.warn("Cannot start application: mobUrl: $deeplink, package: $packageName, standardUrl: $standardUrl")
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so returning to this screen re-registers it as the chat
        // screen.
        setChatScreen(ScreenName.CONTACT_US)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreenView(activity, "contactus")
        setToolbarTitle(translationsRepository.translate("contactus.title"))

        // The configuration must already be loaded; a null here throws NullPointerException.
        val configuration = ConfigurationManager.getConfiguration()!!

        binding.run {
            // The hours are wrapped in parentheses, so "9-17" is shown as "(9-17)".
            customerHelpdeskHours.text = "(${configuration.helpDeskOpeningHours})"
            customerHelpdesk.text = translationsRepository.translate("contactus.helpdesk")
            contactFormText.text = translationsRepository.translate("contactus.contactform")
            emailLabel.text = translationsRepository.translate("contactus.email.label")
            visitOurShops.text = translationsRepository.translate("contactus.visitshops")
            shopLocatorLabel.text = translationsRepository.translate("contactus.branches")
            findUsSocial.text = translationsRepository.translate("contactus.findussocial")
            callUsLabel.text = translationsRepository.translate("contactus.calllabel")
        }

        //Bind values from configurations or make view visible/invisible according to configuration
        bindContactDetails(configuration)
        bindSocialLinks(configuration)

        //set listeners
        binding.run {
            contactFormLayout.setOnClickListener { openContactForm() }
            // These lambdas capture the configuration read above, unlike the social handlers,
            // which fetch it again.
            callUsLayout.setOnClickListener { callHelpDesk(configuration) }
            emailLayout.setOnClickListener { sendEmail(configuration, translationsRepository) }
            shopLocatorLayout.setOnClickListener { openShops() }

            imageSocialFacebook.setOnClickListener { openFacebook() }
            imageSocialTwitter.setOnClickListener { openTwitter() }
            imageSocialGooglePlus.setOnClickListener { openGooglePlus() }
            imageSocialYoutube.setOnClickListener { openYoutube() }
            imageSocialInstagram.setOnClickListener { openInstagram() }
        }

        // This block only ever sets VISIBLE. Without Google services the shop rows keep whatever
        // visibility the layout gives them.
        if (featureFlags.isGoogleServicesAvailable) {
            binding.visitOurShops.visibility = View.VISIBLE
            binding.shopLocatorLayout.visibility = View.VISIBLE
        }
    }

    fun sendEmail(configuration: Configuration, translationsRepository: TranslationsRepository) {
        val i = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(configuration.helpDeskEmail)) //EMAIL
            // The copy address is added only for sites other than PL.
            if(!LocalConfig.isSite("PL")) {
                putExtra(
                    Intent.EXTRA_CC,
                    arrayOf(configuration.helpDeskEmailCopy)
                )
            }
            putExtra(Intent.EXTRA_SUBJECT, translationsRepository.translate("contactus.email.subject")) //SUBJECT
            putExtra(Intent.EXTRA_TEXT, buildAppInfo()) //MESSAGE-BODY
            // The message/rfc822 type asks for apps that handle email messages.
            type = "message/rfc822"
        }

        // The chooser title is translated, and it is shown even when only one app matches.
        startActivity(Intent.createChooser(i, translationsRepository.translate("contactus.email.chooseclient")))
    }
}
