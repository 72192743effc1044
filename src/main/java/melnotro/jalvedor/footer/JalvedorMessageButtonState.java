/*
 * Holds a message button's text and a no-argument Kotlin function to run on click, as a fixed pair
 * whose equality and hash use both fields.
 */
package melnotro.jalvedor.footer;

import kotlin.jvm.internal.Intrinsics;

public final class JalvedorMessageButtonState {
  public final String text;
  public final kotlin.jvm.functions.Function0 onClick;

  /**
   * Both arguments are required; checkNotNullParameter throws on a null one before either field is
   * set.
   */
  public JalvedorMessageButtonState(String text, kotlin.jvm.functions.Function0 onClick) {
    Intrinsics.checkNotNullParameter(text, "text");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.text = text;
    this.onClick = onClick;
  }

  public final kotlin.jvm.functions.Function0 getOnClick() {
    return this.onClick;
  }

  public final String getText() {
    return this.text;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof JalvedorMessageButtonState)) {
      return false;
    }
    JalvedorMessageButtonState jalvedorMessageButtonState = (JalvedorMessageButtonState) obj;
    // Buttons with the same text but distinct onClick objects compare unequal unless those
    // function objects are equal themselves.
    return Intrinsics.areEqual(this.text, jalvedorMessageButtonState.text)
        && Intrinsics.areEqual(this.onClick, jalvedorMessageButtonState.onClick);
  }

  @Override
  public int hashCode() {
    return (this.text.hashCode() * 31) + this.onClick.hashCode();
  }

  @Override
  public String toString() {
    return "JalvedorMessageButtonState(text=" + this.text + ", onClick=" + this.onClick + ')';
  }
}
