/*
 * Immutable row model for one forum post, carrying text, author, thread position, flags, like
 * count and the popup actions offered for it. A second constructor lets callers omit trailing
 * arguments by setting bits in a mask, and equality, hashing and text form cover all thirteen
 * fields.
 */
package app.forum;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForumItemState extends ForumState2 {
  public final String id;
  public final String updated;
  public final String author;
  /**
   * May be null: the constructor does not check it, and the mask constructor sets it to null by
   * default.
   */
  public final String nickname;
  public final String body;
  /**
   * Defaults to 0 through the mask constructor; it is part of equality and is added directly into
   * the hash.
   */
  public final int level;
  /**
   * Root and parent may both be null; a null one counts as 0 in hashCode.
   */
  public final String root;
  public final String parent;
  public final boolean blocked;
  public final boolean containsTicketLink;
  public final int likes;
  public final boolean isOwn;
  /**
   * Defaults to an empty persistent list when omitted through the mask constructor.
   */
  public final ImmutableList<PopupAction> popupActions;

  /**
   * Only id, updated, author, body and popupActions are null-checked; nickname, root and parent
   * may be null.
   */
  public ForumItemState(String id, String updated, String author, String nickname, String body, int level, String root, String parent, boolean blocked, boolean containsTicketLink, int likes, boolean isOwn, ImmutableList<PopupAction> popupActions) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(updated, "updated");
    Intrinsics.checkNotNullParameter(author, "author");
    Intrinsics.checkNotNullParameter(body, "body");
    Intrinsics.checkNotNullParameter(popupActions, "popupActions");
    this.id = id;
    this.updated = updated;
    this.author = author;
    this.nickname = nickname;
    this.body = body;
    this.level = level;
    this.root = root;
    this.parent = parent;
    this.blocked = blocked;
    this.containsTicketLink = containsTicketLink;
    this.likes = likes;
    this.isOwn = isOwn;
    this.popupActions = popupActions;
  }

  // Fills in the defaults for the parameters whose bits are set in mask
  public /* synthetic */ ForumItemState(String id, String updated, String author, String nickname, String body, int level, String root, String parent, boolean blocked, boolean containsTicketLink, int likes, boolean isOwn, ImmutableList popupActions, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit n of mask stands for parameter n counting from 0, so bit 8 is nickname and bit 4096 is
    // popupActions; a mask of 40 (8 + 32) yields a null nickname and a level of 0, while the
    // caller's values for those two are ignored.
    this(id, updated, author, (mask & 8) != 0 ? null : nickname, body, (mask & 32) != 0 ? 0 : level, (mask & 64) != 0 ? null : root, (mask & 128) != 0 ? null : parent, (mask & 256) != 0 ? false : blocked, (mask & 512) != 0 ? false : containsTicketLink, (mask & 1024) != 0 ? 0 : likes, (mask & 2048) != 0 ? false : isOwn, (mask & 4096) != 0 ? ExtensionsKt.persistentListOf() : popupActions);
  }

  @Override
  public String getId() {
    return this.id;
  }

  public final String getUpdated() {
    return this.updated;
  }

  public final String getAuthor() {
    return this.author;
  }

  public final String getBody() {
    return this.body;
  }

  public final int getLevel() {
    return this.level;
  }

  public final String getRoot() {
    return this.root;
  }

  public final boolean isContainsTicketLink() {
    return this.containsTicketLink;
  }

  public final int getLikes() {
    return this.likes;
  }

  public final boolean isOwn() {
    return this.isOwn;
  }

  public final ImmutableList<PopupAction> getPopupActions() {
    return this.popupActions;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof ForumItemState) {
      ForumItemState forumItemState = (ForumItemState) other;
      // Every field takes part, including popupActions, whose list equality in turn depends on
      // PopupAction equality and therefore on its click functions.
      return Intrinsics.areEqual(this.id, forumItemState.id) && Intrinsics.areEqual(this.updated, forumItemState.updated) && Intrinsics.areEqual(this.author, forumItemState.author) && Intrinsics.areEqual(this.nickname, forumItemState.nickname) && Intrinsics.areEqual(this.body, forumItemState.body) && this.level == forumItemState.level && Intrinsics.areEqual(this.root, forumItemState.root) && Intrinsics.areEqual(this.parent, forumItemState.parent) && this.blocked == forumItemState.blocked && this.containsTicketLink == forumItemState.containsTicketLink && this.likes == forumItemState.likes && this.isOwn == forumItemState.isOwn && Intrinsics.areEqual(this.popupActions, forumItemState.popupActions);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is built in three stages to keep the expressions short, but it is one running
    // 31-multiplier fold; nullable nickname contributes 0 when null.
    int result = (((((this.id.hashCode() * 31) + this.updated.hashCode()) * 31) + this.author.hashCode()) * 31) + (this.nickname == null ? 0 : this.nickname.hashCode());
    int result2 = (((((result * 31) + this.body.hashCode()) * 31) + this.level) * 31) + (this.root == null ? 0 : this.root.hashCode());
    // Booleans contribute 1 for true and 0 for false, and likes is added as a raw int, so integer
    // overflow simply wraps.
    return (((((((((((result2 * 31) + (this.parent != null ? this.parent.hashCode() : 0)) * 31) + (this.blocked ? 1 : 0)) * 31) + (this.containsTicketLink ? 1 : 0)) * 31) + this.likes) * 31) + (this.isOwn ? 1 : 0)) * 31) + this.popupActions.hashCode();
  }

  @Override
  public String toString() {
    String id = this.id;
    String updated = this.updated;
    String author = this.author;
    String nickname = this.nickname;
    String body = this.body;
    int level = this.level;
    String root = this.root;
    String parent = this.parent;
    boolean blocked = this.blocked;
    boolean containsTicketLink = this.containsTicketLink;
    int likes = this.likes;
    boolean isOwn = this.isOwn;
    ImmutableList popupActions = this.popupActions;
    return "ForumItemState(id=" + id + ", updated=" + updated + ", author=" + author + ", nickname=" + nickname + ", body=" + body + ", level=" + level + ", root=" + root + ", parent=" + parent + ", blocked=" + blocked + ", containsTicketLink=" + containsTicketLink + ", likes=" + likes + ", isOwn=" + isOwn + ", popupActions=" + popupActions + ")";
  }
}
