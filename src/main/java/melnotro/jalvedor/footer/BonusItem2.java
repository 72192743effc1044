/*
 * Holds the data for one bonus row in a footer: two ids, a title and subtitle, an action state, an
 * optional eligibility type and a two-argument Kotlin function for detail clicks. Fields are set
 * only in the constructor, so an instance never changes. The equals, hashCode and toString methods
 * all read the same seven fields, which keeps equal items hashing alike.
 */
package melnotro.jalvedor.footer;

import fortuna.core.jalvedor.model.jalvedor.EligibilityType;
import fortuna.core.jalvedor.ui.JalvedorAction;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BonusItem2 {
  public final String bonusId;
  public final String bonusDefinitionId;
  public final String title;
  public final String subtitle;
  public final JalvedorAction actionState;
  public final EligibilityType eligibilityType;
  public final Function2 onBonusDetailClicked;

  /**
   * bonusId and eligibilityType are not checked and may be null. Each other argument is checked
   * first, and a null one makes checkNotNullParameter throw before any field is assigned.
   */
  public BonusItem2(
      String bonusId,
      String bonusDefinitionId,
      String title,
      String subtitle,
      JalvedorAction actionState,
      EligibilityType eligibilityType,
      Function2 onBonusDetailClicked) {
    Intrinsics.checkNotNullParameter(bonusDefinitionId, "bonusDefinitionId");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(subtitle, "subtitle");
    Intrinsics.checkNotNullParameter(actionState, "actionState");
    Intrinsics.checkNotNullParameter(onBonusDetailClicked, "onBonusDetailClicked");
    this.bonusId = bonusId;
    this.bonusDefinitionId = bonusDefinitionId;
    this.title = title;
    this.subtitle = subtitle;
    this.actionState = actionState;
    this.eligibilityType = eligibilityType;
    this.onBonusDetailClicked = onBonusDetailClicked;
  }

  public final JalvedorAction getActionState() {
    return this.actionState;
  }

  public final String getBonusDefinitionId() {
    return this.bonusDefinitionId;
  }

  public final String getBonusId() {
    return this.bonusId;
  }

  public final EligibilityType getEligibilityType() {
    return this.eligibilityType;
  }

  public final Function2 getOnBonusDetailClicked() {
    return this.onBonusDetailClicked;
  }

  /**
   * Two items match only when all seven fields match, the click function included. Items built
   * with separate function objects therefore differ unless those objects are equal themselves.
   * eligibilityType is compared by identity, and two nulls count as equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BonusItem2)) {
      return false;
    }
    BonusItem2 bonusItem2 = (BonusItem2) obj;
    return Intrinsics.areEqual(this.bonusId, bonusItem2.bonusId)
        && Intrinsics.areEqual(this.bonusDefinitionId, bonusItem2.bonusDefinitionId)
        && Intrinsics.areEqual(this.title, bonusItem2.title)
        && Intrinsics.areEqual(this.subtitle, bonusItem2.subtitle)
        && Intrinsics.areEqual(this.actionState, bonusItem2.actionState)
        && this.eligibilityType == bonusItem2.eligibilityType
        && Intrinsics.areEqual(this.onBonusDetailClicked, bonusItem2.onBonusDetailClicked);
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public int hashCode() {
    int eligibilityHash = 0;
    // Folds the fields in constructor order as result = result * 31 + next, with a null bonusId or
    // eligibilityType counting as 0. For example, a null bonusId starts at 0, so the next step is
    // 0 * 31 + bonusDefinitionId.hashCode().
    int result = (((((((((this.bonusId == null ? 0 : this.bonusId.hashCode()) * 31)
                    + this.bonusDefinitionId.hashCode())
                * 31)
            + this.title.hashCode())
        * 31)
    + this.subtitle.hashCode())
        * 31)
    + this.actionState.hashCode())
        * 31;
    EligibilityType eligibilityType = this.eligibilityType;
    if (eligibilityType != null) {
      eligibilityHash = eligibilityType.hashCode();
    }
    return ((result + eligibilityHash) * 31) + this.onBonusDetailClicked.hashCode();
  }

  @Override
  public String toString() {
    // Lists every field in constructor order; a null bonusId or eligibilityType prints as null.
    return "BonusItem(bonusId="
        + this.bonusId
        + ", bonusDefinitionId="
        + this.bonusDefinitionId
        + ", title="
        + this.title
        + ", subtitle="
        + this.subtitle
        + ", actionState="
        + this.actionState
        + ", eligibilityType="
        + this.eligibilityType
        + ", onBonusDetailClicked="
        + this.onBonusDetailClicked
        + ')';
  }
}
