/*
 * Holds a dropdown's rows as SelectorItem values together with a no-argument callback for reaching
 * the end of the list; both fields are required non-null and both decide equality and hashing.
 */
package app.ui.chipfield;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FortunaDropdownState {
    public final List<SelectorItem> dropDownItems;
   public final Function0 onEndReached;

   public FortunaDropdownState(List<SelectorItem> dropDownItems, Function0 onEndReached) {
      Intrinsics.checkNotNullParameter(dropDownItems, "dropDownItems");
      Intrinsics.checkNotNullParameter(onEndReached, "onEndReached");
      this.dropDownItems = dropDownItems;
      this.onEndReached = onEndReached;
   }

   public final List<SelectorItem> getDropDownItems() {
      return this.dropDownItems;
   }

   public final Function0 getOnEndReached() {
      return this.onEndReached;
   }

   public String toString() {
      return "FortunaDropdownState(dropDownItems=" + this.dropDownItems + ", onEndReached=" + this.onEndReached + ")";
   }

   public int hashCode() {
      // Because the callback is hashed and compared, a state rebuilt with a new callback that is
      // not equal to the old one is a different value even when the items match.
      return (this.dropDownItems.hashCode() * 31) + this.onEndReached.hashCode();
   }

   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof FortunaDropdownState)) {
         return false;
      } else {
         FortunaDropdownState fortunaDropdownState = (FortunaDropdownState) object;
         return !Intrinsics.areEqual(this.dropDownItems, fortunaDropdownState.dropDownItems) ? false : Intrinsics.areEqual(this.onEndReached, fortunaDropdownState.onEndReached);
      }
   }
}
