/*
 * Describes one selectable dropdown row: a non-null title, a selected flag and a no-argument click
 * callback, all three of which decide equality and hashing.
 */
package app.ui.chipfield;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorItem {
   public final boolean isSelected;
   public final Function0 onClick;
   public final String title;

   public SelectorItem(String title, boolean isSelected, Function0 onClick) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.title = title;
      this.isSelected = isSelected;
      this.onClick = onClick;
   }

   public final Function0 getOnClick() {
      return this.onClick;
   }

   public final String getTitle() {
      return this.title;
   }

   public final boolean isSelected() {
      return isSelected;
   }

   public String toString() {
      return "SelectorItem(title=" + this.title + ", isSelected=" + this.isSelected + ", onClick=" + this.onClick + ")";
   }

   public int hashCode() {
      // The flag contributes 1 when selected and 0 otherwise, so the same title and callback hash
      // differently in the two states; the hash rises by 31 when an item becomes selected.
      return (((this.title.hashCode() * 31) + (this.isSelected ? 1 : 0)) * 31) + this.onClick.hashCode();
   }

   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof SelectorItem)) {
         return false;
      } else {
         SelectorItem selectorItem = (SelectorItem) object;
         if (!Intrinsics.areEqual(this.title, selectorItem.title)) {
            return false;
         } else if (this.isSelected != selectorItem.isSelected) {
            return false;
         } else {
            return Intrinsics.areEqual(this.onClick, selectorItem.onClick);
         }
      }
   }
}
