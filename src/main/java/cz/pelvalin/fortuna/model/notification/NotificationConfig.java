/*
 * Holds the settings for notification registration. Site, platform, version, FCM token, client id
 * and username are fixed in the constructor, while the from/to range and the flags can be changed
 * later through setters. adjustLogOutOnlyForThisDevice sets four log-out fields in one call.
 */
package cz.pelvalin.fortuna.model.notification;

public final class NotificationConfig {
    private final String site;
    private final String platform;
    private final String version;
    private final String fcmToken;
    private String from;
    private String to;
    private final Integer clientId;
    private final String username;
    private boolean update;
    private boolean onlyWinning;
    private boolean ticketChange;
    /**
     * allSessions, invalidateRememberMe and realMode are boxed, so they stay null until
     * adjustLogOutOnlyForThisDevice sets them, unlike the primitive flags, which start as false.
     */
    private Boolean allSessions;
    private String behavior;
    private String rememberMeToken;
    private Boolean invalidateRememberMe;
    private Boolean realMode;

    public NotificationConfig(final String site, final String platform, final String version, final String fcmToken, final Integer clientId, final String username) {
        this.site = site;
        this.platform = platform;
        this.version = version;
        this.fcmToken = fcmToken;
        this.clientId = clientId;
        this.username = username;
    }

    public final void setFrom(final String from) {
        this.from = from;
    }

    public final void setTo(final String to) {
        this.to = to;
    }

    public final void setUpdate(final boolean update) {
        this.update = update;
    }

    public final void setOnlyWinning(final boolean onlyWinning) {
        this.onlyWinning = onlyWinning;
    }

    public final void setTicketChange(final boolean ticketChange) {
        this.ticketChange = ticketChange;
    }

    /**
     * Sets allSessions to false, realMode and invalidateRememberMe to true and behavior to "root"
     * together; nothing in this class resets them.
     */
    public final void adjustLogOutOnlyForThisDevice() {
        this.allSessions = false;
        this.realMode = true;
        this.behavior = "root";
        this.invalidateRememberMe = true;
    }

    public final void setRememberMeToken(final String rememberMeToken) {
        this.rememberMeToken = rememberMeToken;
    }

}
