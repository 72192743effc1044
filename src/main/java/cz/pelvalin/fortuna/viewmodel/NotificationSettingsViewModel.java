/*
 * Backs a notification settings screen with four switches (ticket changes, the ticket sub-option
 * stored as isOnlyWinningEnabled, the marketing topic and quiet hours) plus one-shot events for
 * login prompts and the quiet-hours picker. User toggles go through the on* handlers, which check
 * login, write PersistentData and call updateNotificationConfig. updateSwitches then republishes
 * every switch from stored values and the app-level notification flag. On Android O and later,
 * onResume first copies the ticket channel's system importance into storage. All LiveData writes
 * go through LiveDataUtils.setValueOnMainThread.
 */
package cz.pelvalin.fortuna.viewmodel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.livedata.SingleLiveEvent;
import cz.pelvalin.fortuna.model.notification.NotificationWrapper;
import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.repository.UserRepository;

import melnotro.session.live.LiveDataUtils;

import java.util.Objects;

public final class NotificationSettingsViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final Context context;
    public final PersistentData persistentData;
    public final NotificationWrapper notificationWrapper;
    public final UserRepository userRepository;
    public final TranslationsRepository translations;
    /**
     * These are the mutable holders this class writes. Each is also exposed through a
     * LiveData-typed field below that refers to the very same object, so observers of either field
     * see identical values.
     */
    public final MutableLiveData ticketSwitch;
    public final MutableLiveData ticketSubSwitch;
    public final MutableLiveData marketingSwitch;
    public final MutableLiveData quietHoursSwitch;
    /**
     * These events ask the UI to show a login prompt or open the time picker. The login events
     * fire through call(); the picker and enabled-state events carry values.
     */
    public final SingleLiveEvent ticketLoginRequired;
    public final SingleLiveEvent ticketSubLoginRequired;
    public final SingleLiveEvent quietHoursLoginRequired;
    public final SingleLiveEvent quietHoursPicker;
    public final MutableLiveData quietHoursDescription;
    public final SingleLiveEvent notificationsEnabled;
    /**
     * These read-only views are assigned in the constructor to the mutable fields above. They are
     * aliases of the same objects, not copies.
     */
    public final LiveData<SwitchState> ticketSwitchState;
    public final LiveData<SwitchState> ticketSubSwitchState;
    public final LiveData<SwitchState> marketingSwitchState;
    public final LiveData<SwitchState> quietHoursSwitchState;
    public final LiveData ticketSubLoginRequiredEvent;
    public final LiveData quietHoursLoginRequiredEvent;
    public final LiveData<FromTo> quietHoursPickerEvent;
    public final LiveData<String> quietHoursDescriptionText;
    public final LiveData<Boolean> notificationsEnabledState;

    /**
     * Describes one switch. isChecked is its on/off position, and isEnabled is the master
     * notification flag as passed into updateSwitches. Either value may be null, and the uncheck*
     * methods leave isEnabled null.
     */
    public static final class SwitchState {
        public final Boolean isChecked;
        public final Boolean isEnabled;

        public SwitchState(Boolean isChecked, Boolean isEnabled) {
            this.isChecked = isChecked;
            this.isEnabled = isEnabled;
        }

        public final Boolean isChecked() {
            return this.isChecked;
        }

        public final Boolean isEnabled() {
            return this.isEnabled;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SwitchState)) {
                return false;
            }
            SwitchState other = (SwitchState) obj;
            if (Objects.equals(this.isChecked, other.isChecked) && Objects.equals(this.isEnabled, other.isEnabled)) {
                return true;
            }
            return false;
        }

        /**
         * Combines the two hashes as checked*31 + enabled, with null counting as 0. For example,
         * TRUE and TRUE give 1231*31 + 1231 = 39392.
         */
        public int hashCode() {
            Boolean checked = this.isChecked;
            int result = (checked == null ? 0 : checked.hashCode()) * 31;
            Boolean enabled = this.isEnabled;
            return result + (enabled != null ? enabled.hashCode() : 0);
        }

        public String toString() {
            Boolean checked = this.isChecked;
            Boolean enabled = this.isEnabled;
            return "SwitchState(isChecked=" + checked + ", isEnabled=" + enabled + ")";
        }
    }

    /**
     * Holds the stored quiet-hours start and end strings, which are handed to the picker event so
     * it opens on the saved range.
     */
    public static final class FromTo {
        public final String from;
        public final String to;

        public FromTo(String from, String to) {
            this.from = from;
            this.to = to;
        }

        public final String getFrom() {
            return this.from;
        }

        public final String getTo() {
            return this.to;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FromTo)) {
                return false;
            }
            FromTo other = (FromTo) obj;
            if (Objects.equals(this.from, other.from) && Objects.equals(this.to, other.to)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            String fromValue = this.from;
            int result = (fromValue == null ? 0 : fromValue.hashCode()) * 31;
            String toValue = this.to;
            return result + (toValue != null ? toValue.hashCode() : 0);
        }

        public String toString() {
            return "FromTo(from=" + this.from + ", to=" + this.to + ")";
        }
    }

    public NotificationSettingsViewModel(Context context, PersistentData persistentData, NotificationWrapper notificationWrapper, UserRepository userRepository, TranslationsRepository translations) {
        this.context = context;
        this.persistentData = persistentData;
        this.notificationWrapper = notificationWrapper;
        this.userRepository = userRepository;
        this.translations = translations;
        this.ticketSwitch = new MutableLiveData();
        this.ticketSubSwitch = new MutableLiveData();
        this.marketingSwitch = new MutableLiveData();
        this.quietHoursSwitch = new MutableLiveData();
        this.ticketLoginRequired = new SingleLiveEvent();
        this.ticketSubLoginRequired = new SingleLiveEvent();
        this.quietHoursLoginRequired = new SingleLiveEvent();
        this.quietHoursPicker = new SingleLiveEvent();
        this.quietHoursDescription = new MutableLiveData();
        this.notificationsEnabled = new SingleLiveEvent();
        // Each public view is simply the matching mutable holder, so no extra observation or
        // copying is involved.
        this.ticketSwitchState = this.ticketSwitch;
        this.ticketSubSwitchState = this.ticketSubSwitch;
        this.marketingSwitchState = this.marketingSwitch;
        this.quietHoursSwitchState = this.quietHoursSwitch;
        this.ticketSubLoginRequiredEvent = this.ticketSubLoginRequired;
        this.quietHoursLoginRequiredEvent = this.quietHoursLoginRequired;
        this.quietHoursPickerEvent = this.quietHoursPicker;
        this.quietHoursDescriptionText = this.quietHoursDescription;
        this.notificationsEnabledState = this.notificationsEnabled;
    }

    /**
     * Reflects the app-level setting from NotificationManagerCompat, not individual channels.
     * Per-channel state is read separately in syncTicketChannelState.
     */
    public final boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(this.context).areNotificationsEnabled();
    }

    public final LiveData<SwitchState> getMarketingSwitchState() {
        return this.marketingSwitchState;
    }

    /**
     * Falls back to the translated default text when either bound is null or empty, or when quiet
     * hours are unchecked. Otherwise it joins the two bounds, so "22:00" and "07:00" give "22:00 -
     * 07:00".
     */
    public final String buildQuietHoursDescription() {
        String from = this.persistentData.getQuietHoursFrom();
        String to = this.persistentData.getQuietHoursTo();
        if ((from == null || from.length() == 0) || ((to == null || to.length() == 0) || !this.persistentData.isQuietHoursChecked())) {
            return this.translations.get("notification.quiethours.description");
        }
        return from + " - " + to;
    }

    public final LiveData<String> getQuietHoursDescriptionText() {
        return this.quietHoursDescriptionText;
    }

    public final LiveData<SwitchState> getQuietHoursSwitchState() {
        return this.quietHoursSwitchState;
    }

    public final LiveData<Boolean> getNotificationsEnabledState() {
        return this.notificationsEnabledState;
    }

    public final LiveData<FromTo> getQuietHoursPickerEvent() {
        return this.quietHoursPickerEvent;
    }

    public final LiveData getQuietHoursLoginRequiredEvent() {
        return this.quietHoursLoginRequiredEvent;
    }

    public final LiveData getTicketSubLoginRequiredEvent() {
        return this.ticketSubLoginRequiredEvent;
    }

    /**
     * Walks every notification channel of the app, and only the channel with the ticket id can
     * change storage. After each channel is checked, updateSwitches republishes all switches.
     */
    public final void syncTicketChannelState() {
        // Copies the system state of the ticket channel into the stored setting.
        for (NotificationChannel notificationChannel : NotificationManagerCompat.from(this.context).getNotificationChannels()) {
            // Null channel entries are tolerated: their id compares as null, so the entry is
            // treated as not the ticket channel.
            boolean isTicketChannel = Objects.equals(notificationChannel != null ? notificationChannel.getId() : null, "fortuna_ticket_channel");
            boolean changed = false;
            if (isTicketChannel) {
                boolean storedEnabled = this.persistentData.isNotificationTicketChange();
                // IMPORTANCE_NONE means the user blocked the channel. Any other importance counts
                // as enabled.
                boolean channelEnabled = notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                if (storedEnabled != channelEnabled) {
                    this.persistentData.setNotificationTicketChange(channelEnabled);
                    changed = true;
                }
            }
            // The config is pushed only when the stored value actually differed from the channel's
            // importance, so a resume with no change causes no update call.
            if (changed) {
                this.notificationWrapper.updateNotificationConfig();
            }
            updateSwitches(areNotificationsEnabled());
        }
    }

    public final LiveData<SwitchState> getTicketSwitchState() {
        return this.ticketSwitchState;
    }

    public final LiveData<SwitchState> getTicketSubSwitchState() {
        return this.ticketSubSwitchState;
    }

    /**
     * Only changes the topic subscription. The marketing switch is read back from
     * checkMarketingTopicSubscribed on the next updateSwitches call.
     */
    public final void onMarketingChanged(boolean subscribe) {
        if (subscribe) {
            this.notificationWrapper.subscribeMarketingTopic();
        } else {
            this.notificationWrapper.unSubscribeMarketingTopic();
        }
    }

    /**
     * Shows the switch as checked only for a logged-in user whose stored quiet hours are checked.
     * isEnabled is left null here, and the description is rebuilt right after.
     */
    public final void refreshQuietHours() {
        LiveDataUtils.setValueOnMainThread(this.quietHoursSwitch, new SwitchState(Boolean.valueOf(this.userRepository.isLogged() && this.persistentData.isQuietHoursChecked()), null));
        LiveDataUtils.setValueOnMainThread(this.quietHoursDescription, buildQuietHoursDescription());
    }

    /**
     * Resets only the visible switch; the stored quiet-hours setting stays unchanged.
     */
    public final void uncheckQuietHours() {
        LiveDataUtils.setValueOnMainThread(this.quietHoursSwitch, new SwitchState(Boolean.FALSE, null));
    }

    /**
     * A logged-out user only gets the login event, and nothing is stored or pushed.
     */
    public final void onQuietHoursChanged(boolean enabled) {
        if (this.userRepository.isLogged()) {
            // Enabling stores nothing here. It only emits the picker event with the saved range,
            // and setQuietHoursChecked is not called on this path.
            if (enabled) {
                LiveDataUtils.setValueOnMainThread(this.quietHoursPicker, new FromTo(this.persistentData.getQuietHoursFrom(), this.persistentData.getQuietHoursTo()));
                return;
            }
            // Disabling is stored at once, then the config is pushed. The rebuilt description then
            // falls back to the default text because quiet hours are now unchecked.
            this.persistentData.setQuietHoursChecked(false);
            this.notificationWrapper.updateNotificationConfig();
            LiveDataUtils.setValueOnMainThread(this.quietHoursDescription, buildQuietHoursDescription());
            return;
        }
        this.quietHoursLoginRequired.call();
    }

    /**
     * Changes only the published switch state, with isEnabled null; the stored ticket setting
     * stays unchanged.
     */
    public final void uncheckTicketSwitch() {
        LiveDataUtils.setValueOnMainThread(this.ticketSwitch, new SwitchState(Boolean.FALSE, null));
    }

    /**
     * skipSubSwitchUpdate matters only when enabled is true. Disabling always forces the sub
     * switch to unchecked and not enabled.
     */
    public final void onTicketNotificationChanged(boolean enabled, boolean skipSubSwitchUpdate) {
        if (!this.userRepository.isLogged()) {
            this.ticketLoginRequired.call();
            return;
        }
        this.persistentData.setNotificationTicketChange(enabled);
        this.notificationWrapper.updateNotificationConfig();
        if (!enabled) {
            LiveDataUtils.setValueOnMainThread(this.ticketSubSwitch, new SwitchState(Boolean.FALSE, Boolean.valueOf(enabled)));
        } else if (!skipSubSwitchUpdate) {
            // The sub switch takes its checked state from storage and becomes enabled, because the
            // parent switch is now on.
            LiveDataUtils.setValueOnMainThread(this.ticketSubSwitch, new SwitchState(Boolean.valueOf(this.persistentData.isOnlyWinningEnabled()), Boolean.valueOf(enabled)));
        }
    }

    /**
     * Changes only the published sub-switch state; the stored only-winning value stays unchanged.
     */
    public final void uncheckTicketSubSwitch() {
        LiveDataUtils.setValueOnMainThread(this.ticketSubSwitch, new SwitchState(Boolean.FALSE, null));
    }

    /**
     * Logged-in users have the choice stored and pushed to the config. Logged-out users only get
     * the login event.
     */
    public final void onTicketSubNotificationChanged(boolean enabled) {
        if (this.userRepository.isLogged()) {
            this.persistentData.setOnlyWinningEnabled(enabled);
            this.notificationWrapper.updateNotificationConfig();
        } else {
            this.ticketSubLoginRequired.call();
        }
    }

    /**
     * On O and later the app-level flag decides. Below O, the else branch runs only when that flag
     * is false, so false is passed there either way.
     */
    public final void refreshNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || areNotificationsEnabled()) {
            updateSwitches(areNotificationsEnabled());
        } else {
            updateSwitches(false);
        }
    }

    /**
     * Republishes every switch and the master flag. For example, a logged-in user with enabled
     * true and a stored ticket change of false gets an unchecked but enabled ticket switch and a
     * disabled sub switch.
     */
    public final void updateSwitches(boolean enabled) {
        LiveDataUtils.setValueOnMainThread(this.notificationsEnabled, Boolean.valueOf(enabled));
        boolean isLoggedIn = this.userRepository.isLogged();
        boolean quietHoursChecked = false;
        if (isLoggedIn) {
            LiveDataUtils.setValueOnMainThread(this.ticketSwitch, new SwitchState(Boolean.valueOf(this.persistentData.isNotificationTicketChange()), Boolean.valueOf(enabled)));
            LiveDataUtils.setValueOnMainThread(this.ticketSubSwitch, new SwitchState(Boolean.valueOf(this.persistentData.isOnlyWinningEnabled()), Boolean.valueOf(enabled && this.persistentData.isNotificationTicketChange())));
        } else {
            LiveDataUtils.setValueOnMainThread(this.ticketSwitch, new SwitchState(Boolean.FALSE, Boolean.valueOf(enabled)));
            LiveDataUtils.setValueOnMainThread(this.ticketSubSwitch, new SwitchState(Boolean.FALSE, Boolean.FALSE));
        }
        // Quiet hours show as checked only when the user is logged in and the stored flag is set.
        // Otherwise the switch stays unchecked while still following the master flag.
        if (this.userRepository.isLogged() && this.persistentData.isQuietHoursChecked()) {
            quietHoursChecked = true;
        }
        LiveDataUtils.setValueOnMainThread(this.quietHoursSwitch, new SwitchState(Boolean.valueOf(quietHoursChecked), Boolean.valueOf(enabled)));
        LiveDataUtils.setValueOnMainThread(this.quietHoursDescription, buildQuietHoursDescription());
        LiveDataUtils.setValueOnMainThread(this.marketingSwitch, new SwitchState(Boolean.valueOf(this.notificationWrapper.checkMarketingTopicSubscribed()), Boolean.valueOf(enabled)));
    }

    /**
     * Notification channels exist only from Android O (API 26), so the channel sync is skipped on
     * older versions.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            syncTicketChannelState();
        }
    }
}
