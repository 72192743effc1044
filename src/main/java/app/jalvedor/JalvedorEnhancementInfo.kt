/*
 * Writes one enhancement's system name, optional texts, outcome value and price into an Android
 * Parcel and rebuilds it from one. The CREATOR read order must mirror writeToParcel's write order,
 * because a Parcel stores no field names.
 */
package app.jalvedor

import android.os.Parcel
import android.os.Parcelable

data class JalvedorEnhancementInfo(
    val systemName: String,
    val name: String? = null,
    val description: String? = null,
    val outcome: Double = 1.0,
    val price: Int = 0,
    val termsAndConditions: String? = null,
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<JalvedorEnhancementInfo> {
    /**
     * systemName is forced non-null with !!, so a parcel whose first string is null throws
     * NullPointerException here.
     */
    override fun createFromParcel(parcel: Parcel): JalvedorEnhancementInfo {
      return JalvedorEnhancementInfo(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readDouble(),
          parcel.readInt(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<JalvedorEnhancementInfo?> {
      return arrayOfNulls(size)
    }
  }


  /**
   * Any added field must be written here and read in createFromParcel at the same position.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(systemName)
    parcel.writeString(name)
    parcel.writeString(description)
    parcel.writeDouble(outcome)
    parcel.writeInt(price)
    parcel.writeString(termsAndConditions)
  }

  override fun describeContents(): Int {
    return 0
  }
}
