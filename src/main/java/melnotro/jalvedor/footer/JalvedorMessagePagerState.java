/*
 * Describes a pager of messages: the selected page index, whether the pager is expanded, its
 * title, the messages value, and the onPageRequested and onPageChanged values. The class only
 * stores these; nothing here moves selectedIndex or reads messages. All six fields take part in
 * equals, hashCode and toString.
 */
package melnotro.jalvedor.footer;

import melnotro.tw.l;
import melnotro.uw.Intrinsics;

public final class JalvedorMessagePagerState {
  /**
   * Stored as given; no check here keeps it non-negative or inside the range of messages.
   */
  public final int selectedIndex;
  public final boolean isExpanded;
  public final String title;
  public final melnotro.fx.b_2 messages;
  public final l onPageRequested;
  public final l onPageChanged;

  /**
   * Only the four object arguments are checked with checkNotNullParameter; selectedIndex and
   * isExpanded are primitives.
   */
  public JalvedorMessagePagerState(
      int selectedIndex,
      boolean isExpanded,
      String title,
      melnotro.fx.b_2 messages,
      l onPageRequested,
      l onPageChanged) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(messages, "messages");
    Intrinsics.checkNotNullParameter(onPageRequested, "onPageRequested");
    Intrinsics.checkNotNullParameter(onPageChanged, "onPageChanged");
    this.selectedIndex = selectedIndex;
    this.isExpanded = isExpanded;
    this.title = title;
    this.messages = messages;
    this.onPageRequested = onPageRequested;
    this.onPageChanged = onPageChanged;
  }

  public final melnotro.fx.b_2 getMessages() {
    return this.messages;
  }

  public final l getOnPageChanged() {
    return this.onPageChanged;
  }

  public final l getOnPageRequested() {
    return this.onPageRequested;
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof JalvedorMessagePagerState)) {
      return false;
    }
    JalvedorMessagePagerState jalvedorMessagePagerState = (JalvedorMessagePagerState) obj;
    // The primitives are compared first, so states on different pages fail before any object
    // comparison runs.
    return this.selectedIndex == jalvedorMessagePagerState.selectedIndex
        && this.isExpanded == jalvedorMessagePagerState.isExpanded
        && Intrinsics.areEqual(this.title, jalvedorMessagePagerState.title)
        && Intrinsics.areEqual(this.messages, jalvedorMessagePagerState.messages)
        && Intrinsics.areEqual(this.onPageRequested, jalvedorMessagePagerState.onPageRequested)
        && Intrinsics.areEqual(this.onPageChanged, jalvedorMessagePagerState.onPageChanged);
  }

  public final boolean isExpanded() {
    return this.isExpanded;
  }

  @Override
  public int hashCode() {
    // Starts from selectedIndex * 31, adds isExpanded as 1 or 0, then folds title, messages,
    // onPageRequested and onPageChanged. For example, index 2 and expanded gives (62 + 1) * 31 =
    // 1953 before title's hash is added.
    int result = this.selectedIndex * 31;
    int expandedHash = this.isExpanded ? 1 : 0;
    return (((((((((result + expandedHash) * 31) + this.title.hashCode()) * 31) + this.messages.hashCode()) * 31)
                + this.onPageRequested.hashCode())
            * 31)
        + this.onPageChanged.hashCode());
  }

  @Override
  public String toString() {
    return "JalvedorMessagePagerState(selectedIndex="
        + this.selectedIndex
        + ", isExpanded="
        + this.isExpanded
        + ", title="
        + this.title
        + ", messages="
        + this.messages
        + ", onPageRequested="
        + this.onPageRequested
        + ", onPageChanged="
        + this.onPageChanged
        + ')';
  }
}
