/*
 * Bundles what a chip text field shows, namely a title, hint, current text and list of ChipItem
 * values, with two callbacks: one taking a single argument for text changes and one taking none
 * for clearing. All six final fields are checked non-null and all take part in equals and
 * hashCode. Replacing either callback with an instance that is not equal by its own equals
 * therefore makes two otherwise identical states unequal. FortunaTextFieldWithDropdownState pairs
 * this state with a dropdown state.
 */
package app.ui.chipfield;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FortunaChipTextFieldState {
   /**
    * Compared with the list's own equals, so two states match only if they hold equal chips in the
    * same order.
    */
   public final List<ChipItem> chipItems;
   public final String hint;
   public final Function0 onClearClicked;
   public final Function1 onTextChanged;
   public final String title;
   public final String text;

   public FortunaChipTextFieldState(String title, String hint, String text, List<ChipItem> chipItems, Function1 onTextChanged, Function0 onClearClicked) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(hint, "hint");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(chipItems, "chipItems");
      Intrinsics.checkNotNullParameter(onTextChanged, "onTextChanged");
      Intrinsics.checkNotNullParameter(onClearClicked, "onClearClicked");
      this.title = title;
      this.hint = hint;
      this.text = text;
      this.chipItems = chipItems;
      this.onTextChanged = onTextChanged;
      this.onClearClicked = onClearClicked;
   }

   public final String getText() {
      return this.text;
   }

   public final List<ChipItem> getChipItems() {
      return this.chipItems;
   }

   public final Function1 getOnTextChanged() {
      return this.onTextChanged;
   }

   public final String getHint() {
      return this.hint;
   }

   public String toString() {
      return "FortunaChipTextViewState(title=" + this.title + ", hint=" + this.hint + ", text=" + this.text + ", chipItems=" + this.chipItems + ", onTextChanged=" + this.onTextChanged + ", onClearClicked=" + this.onClearClicked + ")";
   }

   public int hashCode() {
      // Folds the six hashes with multiplier 31 in the order title, hint, text, chipItems,
      // onTextChanged, onClearClicked, matching the fields equals compares.
      return (((((((((this.title.hashCode() * 31) + this.hint.hashCode()) * 31) + this.text.hashCode()) * 31) + this.chipItems.hashCode()) * 31) + this.onTextChanged.hashCode()) * 31) + this.onClearClicked.hashCode();
   }

   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof FortunaChipTextFieldState)) {
         return false;
      } else {
         FortunaChipTextFieldState fortunaChipTextViewState = (FortunaChipTextFieldState) object;
         if (!Intrinsics.areEqual(this.title, fortunaChipTextViewState.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.hint, fortunaChipTextViewState.hint)) {
            return false;
         } else if (!Intrinsics.areEqual(this.text, fortunaChipTextViewState.text)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chipItems, fortunaChipTextViewState.chipItems)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onTextChanged, fortunaChipTextViewState.onTextChanged)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.onClearClicked, fortunaChipTextViewState.onClearClicked);
         }
      }
   }
}
