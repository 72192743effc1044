/*
 * Immutable value holder for an empty screen: a title, a message, a refresh label and the action
 * run when refresh is chosen. The constructor rejects any null argument, and equality, hashing and
 * text form all cover all four fields in declaration order.
 */
package app.forum;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class EmptyState {

  public final String title;
  public final String message;
  public final String refresh;
  /**
   * Called with no arguments; being part of equals and hashCode, two states that differ only in
   * this function object are unequal unless that function type defines its own equality.
   */
  public final Function0 onRefresh;

  public EmptyState(String title, String message, String refresh, Function0 onRefresh) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(refresh, "refresh");
    Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
    this.title = title;
    this.message = message;
    this.refresh = refresh;
    this.onRefresh = onRefresh;
  }

  public String getMessage() {
    return this.message;
  }

  public Function0 getOnRefresh() {
    return this.onRefresh;
  }

  public String getRefresh() {
    return this.refresh;
  }

  public String getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof EmptyState)) {
      return false;
    }
    EmptyState otherState = (EmptyState) other;
    // Fields are compared in declaration order with short-circuiting, so a title mismatch skips
    // the remaining checks.
    return Intrinsics.areEqual(this.title, otherState.title) && Intrinsics.areEqual(this.message, otherState.message) && Intrinsics.areEqual(this.refresh, otherState.refresh) && Intrinsics.areEqual(this.onRefresh, otherState.onRefresh);
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold; no null guard is needed because the constructor rejects null
    // for every field.
    return (((((this.title.hashCode() * 31) + this.message.hashCode()) * 31) + this.refresh.hashCode()) * 31) + this.onRefresh.hashCode();
  }

  @Override
  public String toString() {
    String title = this.title;
    String message = this.message;
    String refresh = this.refresh;
    Function0 onRefresh = this.onRefresh;
    return "EmptyState(title=" + title + ", message=" + message + ", refresh=" + refresh + ", onRefresh=" + onRefresh + ")";
  }
}
