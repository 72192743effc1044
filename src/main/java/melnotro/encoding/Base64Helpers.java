/*
 * Static helpers over a plain String: create returns its argument unchanged after a non-null
 * check, and equality, hashing and the Base64(value=...) text all use that string directly.
 */
package melnotro.encoding;

import kotlin.jvm.internal.Intrinsics;

public abstract class Base64Helpers {
   public static String create(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      return value;
   }

   public static final boolean areEqual(String first, String second) {
      return Intrinsics.areEqual(first, second);
   }

   public static int hashCodeOf(String value) {
      return value.hashCode();
   }

   public static String toStringOf(String value) {
      return "Base64(value=" + value + ")";
   }
}
