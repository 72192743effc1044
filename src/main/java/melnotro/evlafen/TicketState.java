/*
 * Holds a ticket's id, two title parts, type, icon set, status, three LabeledValue entries and a
 * showTitle flag as a value with field-wise equality. Every reference field is checked non-null at
 * construction, so none of the getters returns null. The fields are declared alphabetically, but
 * the constructor, equals, hashCode and toString all follow constructor order, and a new field has
 * to be added to all four in that same order.
 */
package melnotro.evlafen;

import fortuna.feature.evlaFen.presentation.ArenaState;
import melnotro.jalvedor.JalvedorLegItems;
import app.evlafen.LabeledValue;
import kotlin.jvm.internal.Intrinsics;

public final class TicketState {
    public final String id;
    public final JalvedorLegItems icons;
    public final LabeledValue odd;
    public final boolean showTitle;
    public final LabeledValue stake;
    public final ArenaState status;
    public final LabeledValue third;
    public final String title;
    public final String titleAdditional;
    public final String type;

    public TicketState(String id, String title, String titleAdditional, String type, JalvedorLegItems icons, ArenaState status, LabeledValue stake, LabeledValue odd, LabeledValue third, boolean showTitle) {
        // The checks run in parameter order, so when several arguments are null the reported name
        // is the first one, id before title and so on.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(titleAdditional, "titleAdditional");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(icons, "icons");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(stake, "stake");
        Intrinsics.checkNotNullParameter(odd, "odd");
        Intrinsics.checkNotNullParameter(third, "third");
        this.id = id;
        this.title = title;
        this.titleAdditional = titleAdditional;
        this.type = type;
        this.icons = icons;
        this.status = status;
        this.stake = stake;
        this.odd = odd;
        this.third = third;
        this.showTitle = showTitle;
    }

    public final JalvedorLegItems getIcons() {
        return this.icons;
    }

    public final String getId() {
        return this.id;
    }

    public final LabeledValue getOdd() {
        return this.odd;
    }

    public final boolean isShowTitle() {
        return this.showTitle;
    }

    public final LabeledValue getStake() {
        return this.stake;
    }

    public final ArenaState getStatus() {
        return this.status;
    }

    public final LabeledValue getThird() {
        return this.third;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleAdditional() {
        return this.titleAdditional;
    }

    public final String getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketState)) {
            return false;
        }
        TicketState ticketState = (TicketState) obj;
        // The nine reference fields compare through their own equals via Intrinsics.areEqual;
        // showTitle is checked last, so it only decides the result when everything else matches.
        if (!Intrinsics.areEqual(this.id, ticketState.id) || !Intrinsics.areEqual(this.title, ticketState.title) || !Intrinsics.areEqual(this.titleAdditional, ticketState.titleAdditional) || !Intrinsics.areEqual(this.type, ticketState.type) || !Intrinsics.areEqual(this.icons, ticketState.icons) || !Intrinsics.areEqual(this.status, ticketState.status) || !Intrinsics.areEqual(this.stake, ticketState.stake) || !Intrinsics.areEqual(this.odd, ticketState.odd) || !Intrinsics.areEqual(this.third, ticketState.third) || this.showTitle != ticketState.showTitle) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each field's hash is added and the sum multiplied by 31, ending with showTitle as 1 or
        // 0; two tickets that differ only in showTitle therefore hash exactly 1 apart.
        int hashCode = ((((((((((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.titleAdditional.hashCode()) * 31) + this.type.hashCode()) * 31) + this.icons.hashCode()) * 31) + this.status.hashCode()) * 31) + this.stake.hashCode()) * 31) + this.odd.hashCode()) * 31) + this.third.hashCode()) * 31;
        int showTitleHash = this.showTitle ? 1 : 0;
        return hashCode + showTitleHash;
    }

    public String toString() {
        String id = this.id;
        String title = this.title;
        String titleAdditional = this.titleAdditional;
        String type = this.type;
        JalvedorLegItems icons = this.icons;
        ArenaState status = this.status;
        LabeledValue stake = this.stake;
        LabeledValue odd = this.odd;
        LabeledValue third = this.third;
        boolean showTitle = this.showTitle;
        // Nested values print through their own toString, so this text is only as detailed as
        // those types make it.
        return "TicketState(id=" + id + ", title=" + title + ", titleAdditional=" + titleAdditional + ", type=" + type + ", icons=" + icons + ", status=" + status + ", stake=" + stake + ", odd=" + odd + ", third=" + third + ", showTitle=" + showTitle + ")";
    }
}
