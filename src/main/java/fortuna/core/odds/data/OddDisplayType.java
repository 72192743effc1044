/*
 * Enumerates the four display states an odd can be in.
 */
package fortuna.core.odds.data;

public enum OddDisplayType {
   OPEN,
   WINNING,
   LOSING,
   VOIDED;

   private OddDisplayType() {
   }
}
