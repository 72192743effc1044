/*
 * Immutable list entry that shows a message and runs a click action, used as a "next" row
 * alongside forum posts. All three fields are required, and equality, hashing and text form cover
 * all of them.
 */
package app.forum;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ForumNextItemState extends ForumState2 {
  public final String id;
  public final String message;
  /**
   * Takes no argument and returns Unit; since it is part of equals, entries built with different
   * function instances compare unequal.
   */
  public final Function0<kotlin.Unit> onClick;

  public ForumNextItemState(String id, String message, Function0<kotlin.Unit> onClick) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(onClick, "onCLick");
    this.id = id;
    this.message = message;
    this.onClick = onClick;
  }

  @Override
  public String getId() {
    return this.id;
  }

  public final String getMessage() {
    return this.message;
  }

  public final Function0<kotlin.Unit> getOnClick() {
    return this.onClick;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ForumNextItemState)) {
      return false;
    }
    ForumNextItemState forumNextItemState = (ForumNextItemState) other;
    // The id alone does not decide equality; the message and the click function must match as
    // well.
    return Intrinsics.areEqual(this.id, forumNextItemState.id) && Intrinsics.areEqual(this.message, forumNextItemState.message) && Intrinsics.areEqual(this.onClick, forumNextItemState.onClick);
  }

  @Override
  public int hashCode() {
    // A 31-multiplier fold over id, message and onClick, with no null handling because the
    // constructor rejects nulls.
    return (((this.id.hashCode() * 31) + this.message.hashCode()) * 31) + this.onClick.hashCode();
  }

  @Override
  public String toString() {
    String id = this.id;
    String message = this.message;
    Function0 onClick = this.onClick;
    return "ForumNextItemState(id=" + id + ", message=" + message + ", onCLick=" + onClick + ")";
  }

}
