/*
 * Describes a bonuses section: its title, whether it is expanded, the tab and bonus lists, a
 * separate total count and the onBonusesClicked value. Every field is final and set once in the
 * constructor. The equals, hashCode and toString methods all cover the six fields, so two states
 * with equal lists but a different totalCount still differ.
 */
package melnotro.jalvedor.footer;

import melnotro.tw.l;
import melnotro.uw.Intrinsics;

import java.util.List;

public final class BonusesState {
  public final String title;
  public final boolean isExpanded;
  public final List tabs;
  /**
   * The lists are held as the same objects the caller passed in, not copied. Changing them later
   * changes this state's equals and hashCode results.
   */
  public final List bonuses;
  public final int totalCount;
  public final l onBonusesClicked;

  /**
   * The four object arguments are checked before any field is set. totalCount is stored as given,
   * with no check against the size of bonuses.
   */
  public BonusesState(
      String title,
      boolean isExpanded,
      List tabs,
      List bonuses,
      int totalCount,
      l onBonusesClicked) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(tabs, "tabs");
    Intrinsics.checkNotNullParameter(bonuses, "bonuses");
    Intrinsics.checkNotNullParameter(onBonusesClicked, "onBonusesClicked");
    this.title = title;
    this.isExpanded = isExpanded;
    this.tabs = tabs;
    this.bonuses = bonuses;
    this.totalCount = totalCount;
    this.onBonusesClicked = onBonusesClicked;
  }

  public final List getBonuses() {
    return this.bonuses;
  }

  public final l getOnBonusesClicked() {
    return this.onBonusesClicked;
  }

  public final List getTabs() {
    return this.tabs;
  }

  public final String getTitle() {
    return this.title;
  }

  public final int getTotalCount() {
    return this.totalCount;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BonusesState)) {
      return false;
    }
    BonusesState bonusesState = (BonusesState) obj;
    return Intrinsics.areEqual(this.title, bonusesState.title)
        && this.isExpanded == bonusesState.isExpanded
        && Intrinsics.areEqual(this.tabs, bonusesState.tabs)
        && Intrinsics.areEqual(this.bonuses, bonusesState.bonuses)
        && this.totalCount == bonusesState.totalCount
        && Intrinsics.areEqual(this.onBonusesClicked, bonusesState.onBonusesClicked);
  }

  public final boolean isExpanded() {
    return this.isExpanded;
  }

  @Override
  public int hashCode() {
    // Folds title, isExpanded as 1 or 0, tabs, bonuses, totalCount and onBonusesClicked with the
    // factor 31, and totalCount enters as its raw value. For example, a title hash of 10 with a
    // collapsed section gives (310 + 0) * 31 = 9610 before tabs.hashCode() is added.
    int result = this.title.hashCode() * 31;
    int expandedHash = this.isExpanded ? 1 : 0;
    return ((((((((result + expandedHash) * 31) + this.tabs.hashCode()) * 31) + this.bonuses.hashCode()) * 31)
                + this.totalCount)
            * 31)
        + this.onBonusesClicked.hashCode();
  }

  @Override
  public String toString() {
    return "BonusesState(title="
        + this.title
        + ", isExpanded="
        + this.isExpanded
        + ", tabs="
        + this.tabs
        + ", bonuses="
        + this.bonuses
        + ", totalCount="
        + this.totalCount
        + ", onBonusesClicked="
        + this.onBonusesClicked
        + ')';
  }
}
