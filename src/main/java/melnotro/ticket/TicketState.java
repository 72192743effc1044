/*
 * Immutable value that describes one ticket screen. It has a required title and two required
 * buttons, plus an optional subtitle, description, bottom button, info card and banner. equals,
 * hashCode and toString cover all eight fields, and two nulls count as equal.
 */
package melnotro.ticket;

import cz.pelvalin.fortuna.view.Card;

import melnotro.banner.BannerModel;
import melnotro.kotlin.Intrinsics;

public final class TicketState {
    public final String title;
    /**
     * Required; the constructor rejects null.
     */
    public final ButtonModel prepareSameTicketButton;
    public final ButtonModel showTicketButton;
    /**
     * Optional; may be null, and so may description, bottomButton, infoCard and bannerCard.
     */
    public final String subtitle;
    public final String description;
    public final ButtonModel bottomButton;
    public final Card infoCard;
    public final BannerModel bannerCard;

    /**
     * Only title and the two top buttons are checked for null; the other five are stored as given,
     * null included.
     */
    public TicketState(String str, ButtonModel buttonModel, ButtonModel buttonModel2, String str2, String str3, ButtonModel buttonModel3, Card card, BannerModel bannerModel) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(buttonModel, "prepareSameTicketButton");
        Intrinsics.checkNotNullParameter(buttonModel2, "showTicketButton");
        this.title = str;
        this.prepareSameTicketButton = buttonModel;
        this.showTicketButton = buttonModel2;
        this.subtitle = str2;
        this.description = str3;
        this.bottomButton = buttonModel3;
        this.infoCard = card;
        this.bannerCard = bannerModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketState)) {
            return false;
        }
        TicketState ticketState = (TicketState) obj;
        // Fields are compared through areEqual, so null equals null, while ButtonModel compares
        // title, enabled and action. Card and BannerModel use their own equals.
        return Intrinsics.areEqual(this.title, ticketState.title) && Intrinsics.areEqual(this.prepareSameTicketButton, ticketState.prepareSameTicketButton) && Intrinsics.areEqual(this.showTicketButton, ticketState.showTicketButton) && Intrinsics.areEqual(this.subtitle, ticketState.subtitle) && Intrinsics.areEqual(this.description, ticketState.description) && Intrinsics.areEqual(this.bottomButton, ticketState.bottomButton) && Intrinsics.areEqual(this.infoCard, ticketState.infoCard) && Intrinsics.areEqual(this.bannerCard, ticketState.bannerCard);
    }

    public final BannerModel getBannerCard() {
        return this.bannerCard;
    }

    public final ButtonModel getBottomButton() {
        return this.bottomButton;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Card getInfoCard() {
        return this.infoCard;
    }

    public final ButtonModel getPrepareSameTicketButton() {
        return this.prepareSameTicketButton;
    }

    public final ButtonModel getShowTicketButton() {
        return this.showTicketButton;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Starts the factor-31 chain with the three required fields, which the constructor
        // guarantees are not null.
        int iHashCode = ((((this.title.hashCode() * 31) + this.prepareSameTicketButton.hashCode()) * 31) + this.showTicketButton.hashCode()) * 31;
        String str = this.subtitle;
        // Each optional field adds 0 when it is null before the next multiply by 31. Example: with
        // a null subtitle, iHashCode2 is iHashCode*31, and fields equal under equals always give
        // equal hashes.
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.description;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        ButtonModel buttonModel = this.bottomButton;
        int iHashCode4 = (iHashCode3 + (buttonModel == null ? 0 : buttonModel.hashCode())) * 31;
        Card card = this.infoCard;
        int iHashCode5 = (iHashCode4 + (card == null ? 0 : card.hashCode())) * 31;
        BannerModel bannerModel = this.bannerCard;
        // The last field is added without a further multiply, like the last step in
        // ButtonModel.hashCode.
        return iHashCode5 + (bannerModel != null ? bannerModel.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.title;
        ButtonModel buttonModel = this.prepareSameTicketButton;
        ButtonModel buttonModel2 = this.showTicketButton;
        String str2 = this.subtitle;
        String str3 = this.description;
        // The text form starts with "State(" rather than the class name, and it nests the
        // ButtonModel text forms.
        return "State(title=" + str + ", prepareSameTicketButton=" + buttonModel + ", showTicketButton=" + buttonModel2 + ", subtitle=" + str2 + ", description=" + str3 + ", bottomButton=" + this.bottomButton + ", infoCard=" + this.infoCard + ", bannerCard=" + this.bannerCard + ")";
    }
}
