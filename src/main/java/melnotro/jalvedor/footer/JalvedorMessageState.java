/*
 * Holds one message's text, its display mode and an optional button state, as a fixed record that
 * is compared and hashed over all three fields.
 */
package melnotro.jalvedor.footer;

import fortuna.core.jalvedor.ui.JalvedorMessageMode;

import kotlin.jvm.internal.Intrinsics;

public final class JalvedorMessageState {
  public final String text;
  public final JalvedorMessageMode mode;
  /**
   * May be null for a message with no button; equals, hashCode and toString each accept that.
   */
  public final JalvedorMessageButtonState button;

  public JalvedorMessageState(
      String text, JalvedorMessageMode mode, JalvedorMessageButtonState button) {
    // Only text and mode are required, and checkNotNullParameter throws if either is null. button
    // is stored as given.
    Intrinsics.checkNotNullParameter(text, "text");
    Intrinsics.checkNotNullParameter(mode, "mode");
    this.text = text;
    this.mode = mode;
    this.button = button;
  }

  public final JalvedorMessageButtonState getButton() {
    return this.button;
  }

  public final JalvedorMessageMode getMode() {
    return this.mode;
  }

  public final String getText() {
    return this.text;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof JalvedorMessageState)) {
      return false;
    }
    JalvedorMessageState jalvedorMessageState = (JalvedorMessageState) obj;
    return Intrinsics.areEqual(this.text, jalvedorMessageState.text)
        && this.mode == jalvedorMessageState.mode
        && Intrinsics.areEqual(this.button, jalvedorMessageState.button);
  }

  @Override
  public int hashCode() {
    // For example, a text hash of 5 and a mode hash of 7 give (5 * 31 + 7) * 31 = 5022. The
    // button's hash is added to that, or 0 when it is null.
    int result = ((this.text.hashCode() * 31) + this.mode.hashCode()) * 31;
    JalvedorMessageButtonState jalvedorMessageButtonState = this.button;
    return result + (jalvedorMessageButtonState == null ? 0 : jalvedorMessageButtonState.hashCode());
  }

  @Override
  public String toString() {
    return "JalvedorMessageState(text="
        + this.text
        + ", mode="
        + this.mode
        + ", button="
        + this.button
        + ')';
  }
}
