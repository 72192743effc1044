/*
 * Holds an overask prompt: a count of seconds, the title, subtitle, offer and time-prefix texts,
 * and accept and decline buttons. Every reference field is checked non-null in the constructor.
 * Equality, hashCode and toString use all seven fields, so a state whose seconds change is a
 * different value even when every text stays the same.
 */
package melnotro.payment;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlin.jvm.internal.Intrinsics;

public final class OveraskState {
    public static final int $stable = 0;
    /**
     * Any int is accepted here, and no range is checked.
     */
    public final int currentSeconds;
    public final String title;
    public final String subtitle;
    public final String offer;
    public final String timePrefix;
    public final ButtonState acceptButton;
    public final ButtonState declineButton;

    public OveraskState(int currentSeconds, String title, String subtitle, String offer, String timePrefix, ButtonState accept, ButtonState decline) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(offer, "offer");
        Intrinsics.checkNotNullParameter(timePrefix, "timePrefix");
        Intrinsics.checkNotNullParameter(accept, "accept");
        Intrinsics.checkNotNullParameter(decline, "decline");
        this.currentSeconds = currentSeconds;
        this.title = title;
        this.subtitle = subtitle;
        this.offer = offer;
        this.timePrefix = timePrefix;
        this.acceptButton = accept;
        this.declineButton = decline;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OveraskState)) {
            return false;
        }
        OveraskState overaskState = (OveraskState) obj;
        return this.currentSeconds == overaskState.currentSeconds && Intrinsics.areEqual(this.title, overaskState.title) && Intrinsics.areEqual(this.subtitle, overaskState.subtitle) && Intrinsics.areEqual(this.offer, overaskState.offer) && Intrinsics.areEqual(this.timePrefix, overaskState.timePrefix) && Intrinsics.areEqual(this.acceptButton, overaskState.acceptButton) && Intrinsics.areEqual(this.declineButton, overaskState.declineButton);
    }

    public final ButtonState getAcceptButton() {
        return this.acceptButton;
    }

    public final int getCurrentSeconds() {
        return this.currentSeconds;
    }

    public final ButtonState getDeclineButton() {
        return this.declineButton;
    }

    public final String getOffer() {
        return this.offer;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTimePrefix() {
        return this.timePrefix;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The seconds value seeds the hash directly, and each later field is folded in as the running
     * value times 31 plus its hash. For example, 2 seconds starts the fold at 62 before the title
     * hash is added.
     */
    public int hashCode() {
        return (((((((((((this.currentSeconds * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.offer.hashCode()) * 31) + this.timePrefix.hashCode()) * 31) + this.acceptButton.hashCode()) * 31) + this.declineButton.hashCode();
    }

    public String toString() {
        // The button fields are printed under the labels accept and decline.
        return "OveraskState(currentSeconds=" + this.currentSeconds + ", title=" + this.title + ", subtitle=" + this.subtitle + ", offer=" + this.offer + ", timePrefix=" + this.timePrefix + ", accept=" + this.acceptButton + ", decline=" + this.declineButton + ")";
    }
}
