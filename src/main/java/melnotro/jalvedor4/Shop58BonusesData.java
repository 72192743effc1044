package melnotro.jalvedor4;

import fortuna.core.jalvedor.ui.JalvedorAction;

import melnotro.jalvedor3.BonusResponse;
import kotlin.jvm.internal.Intrinsics;

/**
 * POJO object which is containing the data for shop bonuses
 *
 * @param shop58BonusesDataResponse the {@link BonusResponse}
 * @param bonusActionState          the {@link JalvedorAction}
 */
public final class Shop58BonusesData {
    /**
     * Both fields are checked for null on construction and in copy, so neither can be null.
     */
    public final BonusResponse shop58BonusesDataResponse;
    public final JalvedorAction bonusActionState;

    /**
     * Public constructor of the {@link Shop58BonusesData}
     *
     * @param shop58BonusesDataResponse the {@link BonusResponse}
     * @param bonusActionState          the {@link JalvedorAction}
     */
    public Shop58BonusesData(BonusResponse shop58BonusesDataResponse, JalvedorAction bonusActionState) {
        Intrinsics.checkNotNullParameter(shop58BonusesDataResponse, "shop58BonusesDataResponse");
        Intrinsics.checkNotNullParameter(bonusActionState, "bonusActionState");
        this.shop58BonusesDataResponse = shop58BonusesDataResponse;
        this.bonusActionState = bonusActionState;
    }

    /**
     * A set bit keeps the existing field and a clear bit takes the passed argument. Bit 1 covers
     * the response and bit 2 the action. For example, mask 2 keeps bonusActionState and uses the
     * passed bonusResponse. Mask 3 yields an equal copy. marker is ignored.
     */
    public static Shop58BonusesData copy$default(Shop58BonusesData shop58BonusesData, BonusResponse bonusResponse, JalvedorAction jalvedorAction, int mask, Object marker) {
        if ((mask & 1) != 0) {
            bonusResponse = shop58BonusesData.shop58BonusesDataResponse;
        }
        if ((mask & 2) != 0) {
            jalvedorAction = shop58BonusesData.bonusActionState;
        }
        // copy re-checks for null, so a null argument whose bit is clear throws.
        return shop58BonusesData.copy(bonusResponse, jalvedorAction);
    }

    /**
     * Creates the copy of {@link Shop58BonusesData}
     * @param shop58BonusesDataResponse the {@link BonusResponse}
     * @param bonusActionState the {@link JalvedorAction}
     * @return {@link Shop58BonusesData}
     */
    public final Shop58BonusesData copy(BonusResponse shop58BonusesDataResponse, JalvedorAction bonusActionState) {
        // Always returns a new instance, even when both arguments equal the current fields.
        Intrinsics.checkNotNullParameter(shop58BonusesDataResponse, "shop58BonusesDataResponse");
        Intrinsics.checkNotNullParameter(bonusActionState, "bonusActionState");
        return new Shop58BonusesData(shop58BonusesDataResponse, bonusActionState);
    }

    public final JalvedorAction getBonusActionState() {
        return this.bonusActionState;
    }

    public final BonusResponse getShop58BonusesDataResponse() {
        return this.shop58BonusesDataResponse;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shop58BonusesData)) {
            return false;
        }
        Shop58BonusesData shop58BonusesData = (Shop58BonusesData) obj;
        return Intrinsics.areEqual(this.shop58BonusesDataResponse, shop58BonusesData.shop58BonusesDataResponse) && Intrinsics.areEqual(this.bonusActionState, shop58BonusesData.bonusActionState);
    }

    public int hashCode() {
        // Both fields are non-null, so neither needs a null guard here.
        return (this.shop58BonusesDataResponse.hashCode() * 31) + this.bonusActionState.hashCode();
    }

    public String toString() {
        return "Shop58BonusesData(shop58BonusesDataResponse=" + this.shop58BonusesDataResponse + ", bonusActionState=" + this.bonusActionState + ")";
    }
}
