/*
 * Maps an odd display type to whether it disables the odd.
 */
package fortuna.core.odds.data;

public final class OddDisplayTypeKt {
   /**
    * Every type except OPEN disables, including WINNING, LOSING, VOIDED and a null argument, since
    * null is not OPEN.
    */
   public static final boolean isDisabling(OddDisplayType type) {
      boolean disabling;
      if (type != OddDisplayType.OPEN) {
         disabling = true;
      } else {
         disabling = false;
      }

      return disabling;
   }
}
