/*
 * Binds a ScrollView-rooted settings layout. The binding exposes switches for marketing, quiet
 * hours, win and ticket notifications, plus their descriptions, a header, an info text and a
 * settings button. Only bind is offered; it looks up every child by id in a fixed order. Eleven
 * views are required, and the first absent one triggers an exception naming its id. Nine others
 * are looked up without a check, so their fields may hold null while the binding is still
 * returned.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class NotificationSettingsBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView disabledNotificationsBodyText;

    @NonNull
    public final TextView disabledNotificationsTitleText;

    /**
     * Filled from the header id and required by bind.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @Nullable
    public final ConstraintLayout marketingGroup;

    @Nullable
    public final TextView marketingStateDescriptionText;

    /**
     * Required, unlike the marketing group and the state and description texts around it, so bind
     * throws if it is absent.
     */
    @NonNull
    public final Switch marketingSwitch;

    @Nullable
    public final TextView marketingSwitchDescriptionText;

    @NonNull
    public final TextView notificationInfoText;

    @NonNull
    public final Switch quietHoursSwitch;

    @NonNull
    public final TextView quietHoursSwitchDescriptionText;

    @NonNull
    public final Button settingsButton;

    @Nullable
    public final ConstraintLayout ticketGroup;

    @Nullable
    public final TextView ticketStateText;

    @Nullable
    public final TextView ticketStateDescriptionText;

    /**
     * May be null, as may every other ticket field. None of the six ticket lookups is checked, so
     * bind succeeds with any or all of them absent.
     */
    @Nullable
    public final Switch ticketSwitch;

    @Nullable
    public final TextView ticketSwitchDescriptionText;

    @Nullable
    public final TextView ticketSwitchStateText;

    @NonNull
    public final Switch winSwitch;

    @NonNull
    public final TextView winSwitchDescriptionText;

    /**
     * Only assigns. Which arguments may be null follows from the annotations and from which
     * lookups bind checks.
     */
    public NotificationSettingsBinding(@NonNull ScrollView rootView,
            @NonNull TextView disabledNotificationsBodyText,
            @NonNull TextView disabledNotificationsTitleText,
            @NonNull ConstraintLayout headerLayout, @Nullable ConstraintLayout marketingGroup,
            @Nullable TextView marketingStateDescriptionText, @NonNull Switch marketingSwitch,
            @Nullable TextView marketingSwitchDescriptionText,
            @NonNull TextView notificationInfoText, @NonNull Switch quietHoursSwitch,
            @NonNull TextView quietHoursSwitchDescriptionText, @NonNull Button settingsButton,
            @Nullable ConstraintLayout ticketGroup, @Nullable TextView ticketStateText,
            @Nullable TextView ticketStateDescriptionText, @Nullable Switch ticketSwitch,
            @Nullable TextView ticketSwitchDescriptionText,
            @Nullable TextView ticketSwitchStateText, @NonNull Switch winSwitch,
            @NonNull TextView winSwitchDescriptionText) {
        this.rootView = rootView;
        this.disabledNotificationsBodyText = disabledNotificationsBodyText;
        this.disabledNotificationsTitleText = disabledNotificationsTitleText;
        this.headerLayout = headerLayout;
        this.marketingGroup = marketingGroup;
        this.marketingStateDescriptionText = marketingStateDescriptionText;
        this.marketingSwitch = marketingSwitch;
        this.marketingSwitchDescriptionText = marketingSwitchDescriptionText;
        this.notificationInfoText = notificationInfoText;
        this.quietHoursSwitch = quietHoursSwitch;
        this.quietHoursSwitchDescriptionText = quietHoursSwitchDescriptionText;
        this.settingsButton = settingsButton;
        this.ticketGroup = ticketGroup;
        this.ticketStateText = ticketStateText;
        this.ticketStateDescriptionText = ticketStateDescriptionText;
        this.ticketSwitch = ticketSwitch;
        this.ticketSwitchDescriptionText = ticketSwitchDescriptionText;
        this.ticketSwitchStateText = ticketSwitchStateText;
        this.winSwitch = winSwitch;
        this.winSwitchDescriptionText = winSwitchDescriptionText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The checked lookups, in order, are disabled body, disabled title, header, marketing switch,
     * info text, quiet hours switch and its description, settings button, win switch and its
     * description. The order decides which id is reported when several are absent.
     */
    @NonNull
    public static NotificationSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId : {
            id = R.id.disabled_notifications_body;
            TextView disabledNotificationsBody = ViewBindings.findChildViewById(rootView, id);
            if (disabledNotificationsBody == null) {
                break missingId;
            }

            id = R.id.disabled_notifications_title;
            TextView disabledNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (disabledNotificationsTitle == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Optional lookups still assign id, but they never break. The next required check
            // assigns its own id before testing, so the exception always names a required view.
            id = R.id.marketing_group;
            ConstraintLayout marketingGroup = ViewBindings.findChildViewById(rootView, id);
            id = R.id.marketing_state_description;
            TextView marketingStateDescription = ViewBindings.findChildViewById(rootView, id);
            id = R.id.marketing_switch;
            Switch marketingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (marketingSwitch == null) {
                break missingId;
            }

            // Optional: a missing marketing_switch_description leaves the field null and the block
            // continues.
            id = R.id.marketing_switch_description;
            TextView marketingSwitchDescription = ViewBindings.findChildViewById(rootView, id);
            id = R.id.notification_info_text;
            TextView notificationInfoText = ViewBindings.findChildViewById(rootView, id);
            if (notificationInfoText == null) {
                break missingId;
            }

            id = R.id.quiet_hours_switch;
            Switch quietHoursSwitch = ViewBindings.findChildViewById(rootView, id);
            if (quietHoursSwitch == null) {
                break missingId;
            }

            id = R.id.quiet_hours_switch_description;
            TextView quietHoursSwitchDescription = ViewBindings.findChildViewById(rootView, id);
            if (quietHoursSwitchDescription == null) {
                break missingId;
            }

            id = R.id.settings_button;
            Button settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            // These six ticket lookups are all unchecked, so a layout without the ticket views
            // still binds.
            id = R.id.ticket_group;
            ConstraintLayout ticketGroup = ViewBindings.findChildViewById(rootView, id);
            id = R.id.ticket_state;
            TextView ticketState = ViewBindings.findChildViewById(rootView, id);
            id = R.id.ticket_state_description;
            TextView ticketStateDescription = ViewBindings.findChildViewById(rootView, id);
            id = R.id.ticket_switch;
            Switch ticketSwitch = ViewBindings.findChildViewById(rootView, id);
            id = R.id.ticket_switch_description;
            TextView ticketSwitchDescription = ViewBindings.findChildViewById(rootView, id);
            id = R.id.ticket_switch_state;
            TextView ticketSwitchState = ViewBindings.findChildViewById(rootView, id);
            // The last two checks follow the unchecked ticket lookups, whose ids were overwritten
            // without effect.
            id = R.id.win_switch;
            Switch winSwitch = ViewBindings.findChildViewById(rootView, id);
            if (winSwitch == null) {
                break missingId;
            }

            id = R.id.win_switch_description;
            TextView winSwitchDescription = ViewBindings.findChildViewById(rootView, id);
            if (winSwitchDescription == null) {
                break missingId;
            }

            // The ScrollView cast happens only after every required view is found. Unchecked views
            // pass through as null when absent.
            return new NotificationSettingsBinding((ScrollView) rootView, disabledNotificationsBody, disabledNotificationsTitle, header, marketingGroup, marketingStateDescription, marketingSwitch, marketingSwitchDescription, notificationInfoText, quietHoursSwitch, quietHoursSwitchDescription, settingsButton, ticketGroup, ticketState, ticketStateDescription, ticketSwitch, ticketSwitchDescription, ticketSwitchState, winSwitch, winSwitchDescription);
        }
        // For example, if ticket_switch and win_switch are both absent, ticket_switch is skipped
        // and the block breaks at win_switch, so the message names win_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
