/*
 * Pairs a chip text field state with a dropdown state so both travel as one value; equality and
 * hashing delegate to the two nested states, and through them reach every chip, selector item and
 * callback.
 */
package app.ui.chipfield;

import kotlin.jvm.internal.Intrinsics;

public final class FortunaTextFieldWithDropdownState {
   public final FortunaChipTextFieldState chipTextFieldState;
   public final FortunaDropdownState dropdownState;

   public FortunaTextFieldWithDropdownState(FortunaChipTextFieldState chipTextFieldState, FortunaDropdownState dropdownState) {
      Intrinsics.checkNotNullParameter(chipTextFieldState, "chipTextFieldState");
      Intrinsics.checkNotNullParameter(dropdownState, "dropdownState");
      this.chipTextFieldState = chipTextFieldState;
      this.dropdownState = dropdownState;
   }

   public final FortunaChipTextFieldState getChipTextFieldState() {
      return this.chipTextFieldState;
   }

   public final FortunaDropdownState getDropdownState() {
      return this.dropdownState;
   }

   public String toString() {
      return "FortunaTextFieldWithDropdownState(chipTextFieldState=" + this.chipTextFieldState + ", dropdownState=" + this.dropdownState + ")";
   }

   public int hashCode() {
      // Combines the two nested hashes as chipTextFieldState times 31 plus dropdownState, the same
      // order in which equals compares them, stopping at the first mismatch.
      return (this.chipTextFieldState.hashCode() * 31) + this.dropdownState.hashCode();
   }

   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof FortunaTextFieldWithDropdownState)) {
         return false;
      } else {
         FortunaTextFieldWithDropdownState fortunaTextFieldWithDropdownState = (FortunaTextFieldWithDropdownState) object;
         return !Intrinsics.areEqual(this.chipTextFieldState, fortunaTextFieldWithDropdownState.chipTextFieldState) ? false : Intrinsics.areEqual(this.dropdownState, fortunaTextFieldWithDropdownState.dropdownState);
      }
   }
}
