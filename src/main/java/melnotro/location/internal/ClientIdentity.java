/*
 * Parcelable value that describes a client: version, uid, package name, optional tag and id, a
 * level, a list of entries and an optional nested identity of the same type. It is written as a
 * safe parcel of numbered fields, which ClientIdentityCreator reads back. It also gives value
 * equality and a compact text form.
 */
package melnotro.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzds;

import java.util.Arrays;
import java.util.List;

public final class ClientIdentity extends melnotro.nd.a_2 {
   public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();
   public final int versionCode;
   public final int uid;
   public final String packageName;
   public final String tag;
   public final String id;
   public final int level;
   public final List entries;
   public final ClientIdentity next;

   static {
      android.os.Process.myUid();
      android.os.Process.myPid();
   }

   public ClientIdentity(int versionCode, int uid, String packageName, String tag, String id, int level, List entries, ClientIdentity next) {
      this.versionCode = versionCode;
      this.uid = uid;
      this.packageName = packageName;
      this.tag = tag;
      this.id = id;
      this.level = level;
      this.entries = zzds.x(entries);
      this.next = next;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ClientIdentity) {
         ClientIdentity identity = (ClientIdentity)other;
         // Every field takes part. tag, id and next may be null, so they go through
         // ObjectUtils.equal. packageName and entries have methods called on them, so they must be
         // non-null. next is compared recursively.
         if (this.versionCode == identity.versionCode && this.uid == identity.uid && this.level == identity.level && this.packageName.equals(identity.packageName) && ObjectUtils.equal(this.tag, identity.tag) && ObjectUtils.equal(this.id, identity.id) && ObjectUtils.equal(this.next, identity.next) && this.entries.equals(identity.entries)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Hashes only fields that equals also compares, so equal identities still hash alike.
      return Arrays.hashCode(new Object[]{this.versionCode, this.packageName, this.tag, this.id});
   }

   @Override
   public final String toString() {
      // This is only an initial capacity; StringBuilder grows past it when the text is longer.
      int capacity = this.packageName.length() + 18;
      String tag = this.tag;
      if (tag != null) {
         capacity += tag.length();
      }

      StringBuilder builder = new StringBuilder(capacity);
      builder.append(this.versionCode);
      builder.append("/").append(this.packageName);
      if (this.tag != null) {
         builder.append("[");
         // A tag that starts with the package name is shortened. For example, versionCode 3,
         // packageName "com.a" and tag "com.a.svc" give "3/com.a[.svc]".
         if (this.tag.startsWith(this.packageName)) {
            builder.append(this.tag, this.packageName.length(), this.tag.length());
         } else {
            builder.append(this.tag);
         }

         builder.append("]");
      }

      if (this.id != null) {
         builder.append("/");
         // The id is shown only as the hex of its String hash, never as text.
         builder.append(Integer.toHexString(this.id.hashCode()));
      }

      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = melnotro.nd.b_2.a(parcel);
      // Field numbers 1 to 8 must match the cases in ClientIdentityCreator, which maps each number
      // to the same member. Writing order does not matter, which is why level is 5 and id is 6.
      melnotro.nd.b_2.l(parcel, 1, this.versionCode);
      melnotro.nd.b_2.l(parcel, 2, this.uid);
      melnotro.nd.b_2.s(parcel, 3, this.packageName, false);
      melnotro.nd.b_2.s(parcel, 4, this.tag, false);
      melnotro.nd.b_2.l(parcel, 5, this.level);
      melnotro.nd.b_2.s(parcel, 6, this.id, false);
      melnotro.nd.b_2.q(parcel, 7, this.next, flags, false);
      melnotro.nd.b_2.v(parcel, 8, this.entries, false);
      melnotro.nd.b_2.b(parcel, header);
   }
}
