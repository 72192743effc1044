/*
 * Suspend-style access to BonusesApi: each method hands its Continuation to the API and returns
 * the result, which may be the coroutine suspension marker. Unlike the other services here, it
 * keeps the API in its own field instead of going through ApiHolder.
 */
package melnotro.remote;

import cz.pelvalin.fortuna.services.rest.api.BonusesApi;

import melnotro.jalvedor3.AcceptBonusRequest;
import melnotro.jalvedor3.BonusDetailResponse;
import melnotro.jalvedor3.BonusManagementRequest;
import melnotro.jalvedor3.BonusResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BonusesService {
    private final BonusesApi api;
    public static final int $stable = 8;

    public BonusesService(BonusesApi bonusesApi) {
        Intrinsics.checkNotNullParameter(bonusesApi, "api");
        this.api = bonusesApi;
    }

    public final Object acceptBonus(String str, Continuation<? super Unit> continuation) {
        // The request carries only the bonus id. Mask 6 sets bits 2 and 4, which select the second
        // and third constructor arguments for their defaults in place of the two nulls.
        Object objAcceptBonus = this.api.acceptBonus(new AcceptBonusRequest(str, null, null, 6, null), continuation);
        return objAcceptBonus == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objAcceptBonus : Unit.INSTANCE;
    }

    public final Object getBonusDetail(String str, String str2, String str3, Continuation<? super BonusDetailResponse> continuation) {
        return this.api.getBonusDetail(str, str2, str3, continuation);
    }

    public final Object getShop58Bonuses(Continuation<? super List<BonusResponse>> continuation) {
        return this.api.getShop58Bonuses(continuation);
    }

    public final Object setShop58Bonuses(BonusManagementRequest bonusManagementRequest, Continuation<Object> continuation) {
        return this.api.setShop58Bonuses(bonusManagementRequest, continuation);
    }
}
