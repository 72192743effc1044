/*
 * Thin wrapper over BonusApi. activate, deactivate and loadAll pair a Retrofit Call with the
 * caller's ResponseCallback in a CallWrapper. The jalvedor enhancement methods take a Continuation
 * and pass the API's result up.
 */
package melnotro.remote;

import cz.pelvalin.fortuna.model.bonus.BonusAll;
import cz.pelvalin.fortuna.services.rest.api.BonusApi;

import app.jalvedor.JalvedorEnhancementInfo;
import melnotro.callback.CallWrapper;
import melnotro.callback.ResponseCallback;
import melnotro.result.ApiHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import retrofit2.Call;

public final class BonusService extends ApiHolder {
    public static final int $stable = 0;

    public BonusService(BonusApi bonusApi) {
        super(bonusApi);
        Intrinsics.checkNotNullParameter(bonusApi, "bonusApi");
    }

    public final CallWrapper activate(String bonusId, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(bonusId, "bonusId");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        // The second API argument is sent as null; deactivate does the same.
        Call<Void> call = ((BonusApi) getApi()).activate(bonusId, null);
        return CallWrapper.Companion.create(call, responseCallback);
    }

    /**
     * Follows the suspend convention. If the API call suspends, the COROUTINE_SUSPENDED marker is
     * returned so the continuation is resumed later; otherwise the call's result is dropped and
     * Unit is returned.
     */
    public final Object activateJalvedorEnhancement(String systemName, Continuation<? super Unit> continuation) {
        Object result = ((BonusApi) getApi()).activateJalvedorEnhancement(systemName, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final CallWrapper deactivate(String bonusId, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(bonusId, "bonusId");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        Call<Void> call = ((BonusApi) getApi()).deactivate(bonusId, null);
        return CallWrapper.Companion.create(call, responseCallback);
    }

    /**
     * Returns the API's value unchanged, which is either the list of enhancements or the
     * suspension marker.
     */
    public final Object getJalvedorEnhancements(Continuation<? super List<JalvedorEnhancementInfo>> continuation) {
        return ((BonusApi) getApi()).getJalvedorEnhancements(continuation);
    }

    public final CallWrapper loadAll(ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        Call<BonusAll> call = ((BonusApi) getApi()).getAll();
        return CallWrapper.Companion.create(call, responseCallback);
    }
}
