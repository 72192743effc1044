/*
 * Shows the user's notification preferences as switches and text rows, fills every label from
 * translations, and copies the view model's LiveData state onto the views while passing user
 * toggles back to the view model. From Android O on, the ticket row is a label with yes/no text
 * that opens the system channel settings; below O it is a switch. Switch listeners are added in
 * onResume and removed in onPause, and bindSwitch detaches the listener while it sets state, so
 * view model updates never come back as user changes. When the view model reports that login is
 * needed, a dialog either opens the user screen or reverts the switch.
 */
package cz.pelvalin.fortuna.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.QuietHoursDialog
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.user.domain.UserEventType
import melnotro.util.DebouncedDialogClickListener
import melnotro.viewbinding.NotificationSettingsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for editing user's notification settings
 */
class NotificationSettingsFragment : ToolbarFragment(R.layout.fragment_notification_settings),
    QuietHoursDialog.Callback2,
    CompoundButton.OnCheckedChangeListener {

    companion object Factory {
        fun newInstance() = NotificationSettingsFragment()
    }

    private val binding by viewBinding(NotificationSettingsBinding::bind)

    private val viewModel by viewModel<NotificationSettingsViewModel>()

    override val translationKey: String? = "notification.settings.title"

    override var ticketKind: TicketKind? = null

    override var webMessageSource: Nothing? = null

    /**
     * Comes from QuietHoursDialog.Callback2 when the quiet hours dialog closes, so the switches
     * are reloaded from the view model whether or not a range was saved.
     */
    override fun onDismissRequested() {
        viewModel.refreshNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The safe calls on ticketStateText and ticketSwitch let either view be missing from
            // the binding. On O and above the ticket title goes on a separate label, and below O
            // it goes on the switch itself. On O the offers description is also set on
            // marketingStateDescriptionText, as well as on marketingSwitchDescriptionText below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ticketStateText?.text = translationsRepository.get("notification.betreceipts.title")
                ticketStateDescriptionText.setTextOrHide(translationsRepository.get("notification.betreceipts.description"))
                marketingStateDescriptionText.setTextOrHide(translationsRepository.get("notification.offers.description"))
            } else {
                ticketSwitch?.text = translationsRepository.get("notification.betreceipts.title")
                ticketSwitchDescriptionText.setTextOrHide(translationsRepository.get("notification.betreceipts.description"))
            }
            marketingSwitch.text = translationsRepository.get("notification.offers.title")
            marketingSwitchDescriptionText.setTextOrHide(translationsRepository.get("notification.offers.description"))
            winSwitch.text = translationsRepository.get("notification.wintickets.title")
            notificationInfoText.text = translationsRepository.get("notification.eventstart.info")
            disabledNotificationsTitleText.text = translationsRepository.get("notification.disabled.title")
            disabledNotificationsBodyText.text = translationsRepository.get("notification.disabled.body")
            settingsButton.text = translationsRepository.get("notification.disabled.settings")
            settingsButton.setOnClickListener { openAppNotificationSettings() }
        }
        Analytics.logScreenView(activity, "notification")
        // The flow becomes LiveData tied to the view lifecycle, so handleUserEvent stops when the
        // view is destroyed.
        userViewModel.userStateFlow.asLiveData().observe(viewLifecycleOwner, ::handleUserEvent)

        viewModel.run {
            ticketSwitchState.observe(
                viewLifecycleOwner,
            ) {
                // On O and above only the yes/no text changes. A null state or a null isChecked
                // fails the `== true` test, so it shows "general.no".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (it?.isChecked == true) {
                        binding.ticketSwitchStateText?.text = translationsRepository.get("general.yes")
                    } else {
                        binding.ticketSwitchStateText?.text = translationsRepository.get("general.no")
                    }
                } else {
                    binding.ticketSwitch?.bindSwitch(it)
                }
            }
            ticketSubSwitchState.observe(viewLifecycleOwner) { binding.winSwitch.bindSwitch(it) }
            marketingSwitchState.observe(viewLifecycleOwner) { binding.marketingSwitch.bindSwitch(it) }
            quietHoursSwitchState.observe(viewLifecycleOwner) { binding.quietHoursSwitch.bindSwitch(it) }
            // Both login events reuse confirmSwitchChange with the switch that needs reverting if
            // the user declines.
            ticketSubLoginRequiredEvent.observe(viewLifecycleOwner) { confirmSwitchChange(binding.winSwitch) }
            quietHoursLoginRequiredEvent.observe(viewLifecycleOwner) { confirmSwitchChange(binding.quietHoursSwitch) }
            // The dialog starts on the view model's current range, and its closing returns through
            // onDismissRequested.
            quietHoursPickerEvent.observe(viewLifecycleOwner, {
                QuietHoursDialog.newInstance(it.from, it.to)
                    .show(childFragmentManager, javaClass.name)
            })
            quietHoursDescriptionText.observe(viewLifecycleOwner) { binding.quietHoursSwitch.updateQuietHoursTitle(it) }
            notificationsEnabledState.observe(viewLifecycleOwner) { binding.updateNotificationInfo(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // With no listener while paused, checked changes made then, such as state being restored,
        // do not reach onCheckedChanged and the view model.
        binding.clearSwitchListeners()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but LifecycleRegistry ignores an observer that is already
        // added, so the view model is registered once.
        lifecycle.addObserver(viewModel)
        viewModel.refreshNotifications()
        if (userViewModel.userRepository.hasStoredCredentials()) {
            userViewModel.isRegistered
        }
        // Listeners go on after the refresh request, so only later toggles by the user are
        // forwarded.
        binding.attachSwitchListeners()
        setChatScreen(ScreenName.NOTIFICTIONS)
    }

    /**
     * Handle switch changes
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = with(binding) {
        // On O and above, ticketSwitch and marketingSwitch get this listener only through
        // bindSwitch. The ticket change also passes whether winSwitch is enabled at that moment.
        when (buttonView) {
            ticketSwitch -> viewModel.onTicketNotificationChanged(isChecked, winSwitch.isEnabled)
            winSwitch -> viewModel.onTicketSubNotificationChanged(isChecked)
            marketingSwitch -> viewModel.onMarketingChanged(isChecked)
            quietHoursSwitch -> viewModel.onQuietHoursChanged(isChecked)
        }
    }

    /**
     * Handle change for user account
     *
     * @param clientEvent the associated event
     */
    fun handleUserEvent(clientEvent: UserRepository.UserEvent) {
        // Only these three event types reload notification state. Any other user event is ignored.
        if (clientEvent.type in (
            listOf(
                UserEventType.NOT_REFRESHED,
                UserEventType.LOGGED,
                UserEventType.LOGGED_OUT,
            )
            )
        ) {
            viewModel.refreshNotifications()
        }
    }

    /**
     * Attach listeners for switch button
     */
    private fun NotificationSettingsBinding.attachSwitchListeners() {
        // Below O the ticket and marketing switches are toggled here. On O and above they are left
        // to bindSwitch, where the ticket row is shown as text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ticketSwitch?.setOnCheckedChangeListener(this@NotificationSettingsFragment)
            marketingSwitch.setOnCheckedChangeListener(this@NotificationSettingsFragment)
        }
        winSwitch.setOnCheckedChangeListener(this@NotificationSettingsFragment)
        quietHoursSwitch.setOnCheckedChangeListener(this@NotificationSettingsFragment)
    }

    /**
     * Remove listeners for switch buttons
     */
    private fun NotificationSettingsBinding.clearSwitchListeners() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ticketSwitch?.setOnCheckedChangeListener(null)
            marketingSwitch.setOnCheckedChangeListener(null)
        }
        winSwitch.setOnCheckedChangeListener(null)
        quietHoursSwitch.setOnCheckedChangeListener(null)
    }

    /**
     * Show the text, or hide the view when the text is empty
     */
    private fun TextView?.setTextOrHide(value: String) {
        // An empty string hides the view with GONE and leaves its old text in place. A null
        // receiver makes the call do nothing.
        if (value.isNotEmpty()) {
            this?.visibility = View.VISIBLE
            this?.text = value
        } else {
            this?.visibility = View.GONE
        }
    }

    /**
     * Bind switch state
     *
     * @param state the optional state data
     */
    private fun Switch.bindSwitch(state: NotificationSettingsViewModel.SwitchState?) {
        // A null state leaves the switch as it is, and a null field inside it keeps that
        // property's current value. The listener is removed around setChecked so that applying the
        // view model's own state is not sent back as a user change. It is then put back whether or
        // not onResume attached it.
        state?.let {
            setOnCheckedChangeListener(null)
            it.isChecked?.let(this::setChecked)
            it.isEnabled?.let(this::setEnabled)
            setOnCheckedChangeListener(this@NotificationSettingsFragment)
        }
    }

    /**
     * Update quiet hours title and description text
     *
     * @param info the description value
     */
    private fun Switch.updateQuietHoursTitle(info: String) {
        text = translationsRepository.get("notification.quiethours.title")
        // The description is refreshed only while the switch is visible. Otherwise it keeps its
        // previous text.
        if (visibility == View.VISIBLE) {
            binding.quietHoursSwitchDescriptionText.setTextOrHide(info)
        }
    }

    /**
     * Update notification info text for given client permission
     *
     * @param enabled true if push notifications are enabled
     */
    private fun NotificationSettingsBinding.updateNotificationInfo(enabled: Boolean) {
        // When notifications are enabled, the info text shows and the warning and settings button
        // hide. When disabled, the reverse holds, and the ticket row stops opening channel
        // settings.
        notificationInfoText.isVisible = enabled
        disabledNotificationsTitleText.isVisible = !enabled
        disabledNotificationsBodyText.isVisible = !enabled
        settingsButton.isVisible = !enabled
        ticketStateText?.run {
            setEnabled(enabled)
        }
        ticketSwitchStateText?.run {
            setEnabled(enabled)
        }
        setChannelClickEnabled(enabled)
    }

    /**
     * Enable or disable click to open channel settings
     *
     * @param enabled the flag
     */
    private fun setChannelClickEnabled(enabled: Boolean) {
        // Notification channels exist only from API 26 (O), so nothing is attached below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (enabled) {
                binding.ticketGroup?.setOnClickListener(::openChannelSettings)
            } else {
                binding.ticketGroup?.setOnClickListener(null)
            }
        }
    }

    /**
     * Show system application settings.
     */
    private fun openAppNotificationSettings() = context?.let {
        // When context is null nothing is started. EXTRA_APP_PACKAGE serves O and above, while the
        // extra names "app_package" and "app_uid" are the ones older system settings screens read.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
        intent.putExtra("app_package", it.packageName)
        intent.putExtra("app_uid", it.applicationInfo?.uid)
        startActivity(intent)
    }

    /**
     * Show channel setting for push notifications
     */
    private fun openChannelSettings(view: View) {
        // Without stored credentials the channel screen is not opened, and a login request dialog
        // is shown instead.
        if (userViewModel.userRepository.hasStoredCredentials()) {
            // `with` returns its last expression. putExtra returns the same Intent, so intent is
            // the configured Intent.
            val intent = with(Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)) {
                putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, "fortuna_ticket_channel")
            }
            startActivity(intent)
        } else {
            showChannelDialog()
        }
    }

    /**
     * Handle switch button changes below Android O
     *
     * @param button the associated switch
     */
    private fun onSwitchChanged(button: Switch) {
        // The ticket switch is only unchecked below Android O. The win and quiet hours switches
        // are unchecked on every version.
        when (button) {
            // marketingSwitch, or any other view, matches no branch and nothing happens.
            binding.ticketSwitch -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                viewModel.uncheckTicketSwitch()
            }
            binding.winSwitch -> viewModel.uncheckTicketSubSwitch()
            binding.quietHoursSwitch -> viewModel.uncheckQuietHours()
        }
    }

    /**
     * Confirm send push notification switch changed.
     *
     * @param switch switch confirmed
     */
    private fun confirmSwitchChange(switch: Switch) = AlertDialogFactory.showLoginRequestDialog(
        requireContext(),
        object : DebouncedDialogClickListener() {
            // The first listener sends the user to log in and leaves the switch as toggled.
            override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                activity?.let(Navigation::openUserActivity)
            }
        },
        object : DebouncedDialogClickListener() {
            // The second listener and cancelling the dialog both ask the view model to uncheck the
            // switch, undoing the toggle that needed login.
            override fun onSingleClick(dialog: DialogInterface?, which: Int) = onSwitchChanged(switch)
        },
    ).apply {
        setOnCancelListener {
            onSwitchChanged(switch)
        }
    }.show()

    /**
     * Show the dialog used when channel settings can't be opened without stored credentials
     */
    private fun showChannelDialog() {
        // Nothing was toggled here, so the second button only dismisses the dialog rather than
        // reverting anything.
        AlertDialogFactory.showLoginRequestDialog(requireContext(), object : DebouncedDialogClickListener() {
            override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                activity?.let(Navigation::openUserActivity)
            }
        }, DismissClickListener()).show()
    }

    /**
     * A debounced listener whose single click just dismisses its dialog. A null dialog is ignored.
     */
    class DismissClickListener : DebouncedDialogClickListener() {
        override fun onSingleClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
