/*
 * Pairs one BonusTab with its selected flag and the onBonusTabSelected value, as a fixed record
 * whose equality and hash cover all three fields.
 */
package melnotro.jalvedor.footer;

import fortuna.core.jalvedor.ui.BonusTab;

import melnotro.tw.l;
import melnotro.uw.Intrinsics;

public final class BonusTabState {
  public final BonusTab tab;
  public final boolean isSelected;
  public final l onBonusTabSelected;

  /**
   * tab and onBonusTabSelected go through checkNotNullParameter before they are assigned.
   * isSelected is a primitive and needs no check.
   */
  public BonusTabState(
      BonusTab tab, boolean isSelected, l onBonusTabSelected) {
    Intrinsics.checkNotNullParameter(tab, "tab");
    Intrinsics.checkNotNullParameter(onBonusTabSelected, "onBonusTabSelected");
    this.tab = tab;
    this.isSelected = isSelected;
    this.onBonusTabSelected = onBonusTabSelected;
  }

  public final l getOnBonusTabSelected() {
    return this.onBonusTabSelected;
  }

  public final BonusTab getTab() {
    return this.tab;
  }

  public final boolean isSelected() {
    return this.isSelected;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BonusTabState)) {
      return false;
    }
    BonusTabState bonusTabState = (BonusTabState) obj;
    // tab is compared by identity, so two equal states need the same BonusTab instance.
    return this.tab == bonusTabState.tab
        && this.isSelected == bonusTabState.isSelected
        && Intrinsics.areEqual(this.onBonusTabSelected, bonusTabState.onBonusTabSelected);
  }

  @Override
  public int hashCode() {
    // Folds tab, then isSelected as 1 or 0, then onBonusTabSelected. For example, a selected tab
    // gives (tab.hashCode() * 31 + 1) * 31 + onBonusTabSelected.hashCode().
    int result = this.tab.hashCode() * 31;
    int selectedHash = this.isSelected ? 1 : 0;
    return ((result + selectedHash) * 31) + this.onBonusTabSelected.hashCode();
  }

  @Override
  public String toString() {
    return "BonusTabState(tab="
        + this.tab
        + ", isSelected="
        + this.isSelected
        + ", onBonusTabSelected="
        + this.onBonusTabSelected
        + ')';
  }
}
