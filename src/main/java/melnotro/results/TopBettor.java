/*
 * Describes one entry in a ranking of bettors and can travel through an Android Parcel.
 * writeToParcel and TopBettorCreator.createFromParcel have to keep the same field order: username,
 * the brand name, a 0/1 presence flag then the country name, position, a 0/1 flag then
 * creditedIps, and jalvedorCount. All fields are final, so the copy helpers and the masked
 * constructor always return a new instance.
 */
package melnotro.results;

import android.os.Parcel;
import android.os.Parcelable;

import fortuna.core.brand.model.Brand;
import fortuna.feature.evlaFen.model.Country;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopBettor implements Parcelable {
    public final int jalvedorCount;
    public final Brand brand;
    public final Country country;
    public final Integer creditedIps;
    public final int position;
    public final String username;
    /**
     * Parcelable looks up this static CREATOR; it is the reader that mirrors writeToParcel.
     */
    public static final Parcelable.Creator<TopBettor> CREATOR = new TopBettorCreator();

    public static final class TopBettorCreator implements Parcelable.Creator<TopBettor> {
        @Override // android.os.Parcelable.Creator
        public TopBettor createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            // Enum valueOf rebuilds the brand from the name written by writeToParcel and throws if
            // that name is not one of its constants.
            Brand valueOf = Brand.valueOf(parcel.readString());
            // Java evaluates arguments left to right, so the reads run in write order. For
            // example, a missing country with creditedIps 5 reads as 0, then position, then 1 and
            // 5, then jalvedorCount.
            return new TopBettor(readString, valueOf, parcel.readInt() == 0 ? null : Country.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public TopBettor[] newArray(int size) {
            return new TopBettor[size];
        }
    }

    /**
     * username and brand are required; country and creditedIps may be null and are written to the
     * parcel behind presence flags.
     */
    public TopBettor(String str, Brand brand, Country country, int i, Integer num, int i2) {
        Intrinsics.checkNotNullParameter(str, "username");
        Intrinsics.checkNotNullParameter(brand, "brand");
        this.username = str;
        this.brand = brand;
        this.country = country;
        this.position = i;
        this.creditedIps = num;
        this.jalvedorCount = i2;
    }

    /**
     * Bits: 1 username, 2 brand, 4 country, 8 position, 16 creditedIps, 32 jalvedorCount, and each
     * set bit keeps the source value. For example, mask 0x24 keeps country and jalvedorCount. The
     * last parameter is never read.
     */
    public static /* synthetic */ TopBettor copy$default(TopBettor topBettor, String str, Brand brand, Country country, int i, Integer num, int i2, int mask, Object marker) {
        if ((mask & 1) != 0) {
            str = topBettor.username;
        }
        if ((mask & 2) != 0) {
            brand = topBettor.brand;
        }
        Country resolvedCountry = country;
        if ((mask & 4) != 0) {
            resolvedCountry = topBettor.country;
        }
        if ((mask & 8) != 0) {
            i = topBettor.position;
        }
        return topBettor.copy(str, brand, resolvedCountry, i, (mask & 16) != 0 ? topBettor.creditedIps : num, (mask & 32) != 0 ? topBettor.jalvedorCount : i2);
    }

    public final TopBettor copy(String str, Brand brand, Country country, int i, Integer num, int i2) {
        Intrinsics.checkNotNullParameter(str, "username");
        Intrinsics.checkNotNullParameter(brand, "brand");
        return new TopBettor(str, brand, country, i, num, i2);
    }

    public final int getJalvedorCount() {
        return this.jalvedorCount;
    }

    /**
     * Returns 0 because nothing but plain strings and ints is written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopBettor)) {
            return false;
        }
        TopBettor topBettor = (TopBettor) obj;
        // brand and country are compared by reference, which works for enum constants; creditedIps
        // uses equals, so two boxed Integers holding the same number are equal.
        return Intrinsics.areEqual(this.username, topBettor.username) && this.brand == topBettor.brand && this.country == topBettor.country && this.position == topBettor.position && Intrinsics.areEqual(this.creditedIps, topBettor.creditedIps) && this.jalvedorCount == topBettor.jalvedorCount;
    }

    public final Country getCountry() {
        return this.country;
    }

    public final Integer getCreditedIps() {
        return this.creditedIps;
    }

    public final int getPosition() {
        return this.position;
    }

    public int hashCode() {
        // country and creditedIps count as 0 when null, and the int fields position and
        // jalvedorCount are added without change.
        int hashCode = ((this.username.hashCode() * 31) + this.brand.hashCode()) * 31;
        Country country = this.country;
        int hashCode2 = (((hashCode + (country == null ? 0 : country.hashCode())) * 31) + this.position) * 31;
        Integer num = this.creditedIps;
        return ((hashCode2 + (num != null ? num.hashCode() : 0)) * 31) + this.jalvedorCount;
    }

    public final String getUsername() {
        return this.username;
    }

    public String toString() {
        return "TopBettor(username=" + this.username + ", brand=" + this.brand + ", country=" + this.country + ", position=" + this.position + ", creditedIps=" + this.creditedIps + ", jalvedorCount=" + this.jalvedorCount + ')';
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.username);
        parcel.writeString(this.brand.name());
        Country country = this.country;
        // A 0 flag stands for null. A 1 flag is followed by the value, and createFromParcel reads
        // the flag first to know whether a country string comes next.
        if (country == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(country.name());
        }
        parcel.writeInt(this.position);
        Integer num = this.creditedIps;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
        parcel.writeInt(this.jalvedorCount);
    }

    /**
     * Mask bits 4, 8, 16 and 32 default country to null, position to 0, creditedIps to null and
     * jalvedorCount to 0. username and brand have no default.
     */
    public /* synthetic */ TopBettor(String str, Brand brand, Country country, int i, Integer num, int i2, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Unlike copy$default, a set bit here replaces the argument with a fixed default instead
        // of a source value, and bits 1 and 2 have no effect.
        this(str, brand, (mask & 4) != 0 ? null : country, (mask & 8) != 0 ? 0 : i, (mask & 16) != 0 ? null : num, (mask & 32) != 0 ? 0 : i2);
    }
}
