/*
 * Carries a ticket summary between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and CREATOR's createFromParcel reads them back in that same order, so
 * the two must always change together. Nullable enum fields are sent as a 0/1 flag followed by the
 * enum name, and valueOf turns the name back into the constant.
 */
package melnotro.jalvedor3

import android.os.Parcel
import android.os.Parcelable
import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.TicketKind

data class LightTicketPreview(
    val price: String,
    val prize: String,
    val ticketId: String?,
    val ticketStatus: TicketStatus?,
    val ticketKind: TicketKind?,
    val origin: String,
    val shortCode: String?,
    val stationKind: TicketOrigin?,
    val currency: CurrencyCode?,
    val profileVisibility: ProfileVisibility = ProfileVisibility.PUBLIC,
    ) : Parcelable {

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable enums are written as a presence flag (0/1) followed by their name
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.price)
        out.writeString(this.prize)
        // ticketId is nullable, and writeString accepts null, so no flag is needed; readString
        // returns that null on the reading side.
        out.writeString(this.ticketId)

        if (ticketStatus == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(this.ticketStatus.name)
        }

        if (ticketKind == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(this.ticketKind.name)
        }
        out.writeString(this.origin)
        out.writeString(this.shortCode)

        if (stationKind == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(this.stationKind.name)
        }

        if (currency == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(this.currency.name)
        }

        // profileVisibility is non-null, so it is written with no presence flag and the reader
        // calls valueOf directly.
        out.writeString(this.profileVisibility.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LightTicketPreview> =
            object : Parcelable.Creator<LightTicketPreview> {
                override fun createFromParcel(parcel: Parcel): LightTicketPreview {
                    // Argument order mirrors writeToParcel. price, prize and origin are asserted
                    // with !!, so a null there throws. A name that does not match an enum constant
                    // makes valueOf throw IllegalArgumentException.
                    return LightTicketPreview(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),

                        if (parcel.readInt() == 0) null else TicketStatus.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else TicketKind.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else TicketOrigin.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else CurrencyCode.valueOf(parcel.readString()!!),
                        ProfileVisibility.valueOf(parcel.readString()!!)
                    )
                }

                // Gives the framework an array of nulls to fill with unparcelled instances.
                override fun newArray(size: Int): Array<LightTicketPreview?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
