/*
 * Immutable description of one popup menu entry: an int icon, a text description, an enabled flag,
 * a one-argument click action and a reply flag. A mask constructor lets callers omit isReply, and
 * equality, hashing and text form cover all five fields.
 */
package app.forum;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PopupAction {
  public final int icon;

  public final String description;
  public final boolean enabled;

  /**
   * Takes one argument and its result is not typed here; because it takes part in equals, separate
   * function instances make otherwise identical actions unequal.
   */
  public final Function1 onClick;
  /**
   * Defaults to false when omitted through the mask constructor.
   */
  public final boolean isReply;

  /**
   * Only description and onClick are null-checked; icon and the flags are primitives and need no
   * check.
   */
  public PopupAction(int icon, String description, boolean enabled, Function1 onClick, boolean isReply) {
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(onClick, "onCLick");
    this.icon = icon;
    this.description = description;
    this.enabled = enabled;
    this.onClick = onClick;
    this.isReply = isReply;
  }

  // Fills in the default for isReply when its bit is set in mask
  public /* synthetic */ PopupAction(int icon, String description, boolean enabled, Function1 onClick, boolean isReply, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // isReply is the fifth parameter, index 4, so its bit is 16; a mask of 16 forces it to false
    // regardless of the value passed, and any other mask bits have no effect here.
    this(icon, description, enabled, onClick, (mask & 16) != 0 ? false : isReply);
  }

  public final int getIcon() {
    return this.icon;
  }

  public final String getDescription() {
    return this.description;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final Function1 getOnClick() {
    return this.onClick;
  }

  public final boolean isReply() {
    return this.isReply;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PopupAction)) {
      return false;
    }
    PopupAction popupAction = (PopupAction) other;
    return this.icon == popupAction.icon && Intrinsics.areEqual(this.description, popupAction.description) && this.enabled == popupAction.enabled && Intrinsics.areEqual(this.onClick, popupAction.onClick) && this.isReply == popupAction.isReply;
  }

  @Override
  public int hashCode() {
    // The icon int goes into the fold directly and the booleans count as 1 or 0, so two actions
    // that differ only in enabled get different hashes.
    return (((((((this.icon * 31) + this.description.hashCode()) * 31) + (this.enabled ? 1 : 0)) * 31) + this.onClick.hashCode()) * 31) + (this.isReply ? 1 : 0);
  }

  @Override
  public String toString() {
    int icon = this.icon;
    String description = this.description;
    boolean enabled = this.enabled;
    Function1 onClick = this.onClick;
    boolean isReply = this.isReply;
    return "PopupAction(icon=" + icon + ", description=" + description + ", enabled=" + enabled + ", onCLick=" + onClick + ", isReply=" + isReply + ")";
  }
}
