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

/**
 * Bonus endpoints. The callback-based calls return a CallWrapper, and the suspend calls take a
 * Continuation.
 */
public final class BonusService extends ApiHolder {
    public static final int $stable = 0;

    public BonusService(BonusApi bonusApi) {
        super(bonusApi);
        Intrinsics.checkNotNullParameter(bonusApi, "bonusApi");
    }

    public final CallWrapper activate(String str, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(str, "bonusId");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        // The second API argument is always null here.
        Call<Void> activate = ((BonusApi) getApi()).activate(str, null);
        return CallWrapper.Companion.create(activate, responseCallback);
    }

    public final Object activateJalvedorEnhancement(String str, Continuation<? super Unit> continuation) {
        Object objActivateJalvedorEnhancement = ((BonusApi) getApi()).activateJalvedorEnhancement(str, continuation);
        // COROUTINE_SUSPENDED is returned unchanged so the coroutine can suspend. Any direct
        // result is discarded and Unit is returned.
        return objActivateJalvedorEnhancement == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objActivateJalvedorEnhancement : Unit.INSTANCE;
    }

    public final CallWrapper deactivate(String str, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(str, "bonusId");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        // As in activate, the second API argument is always null.
        Call<Void> call_deactivate = ((BonusApi) getApi()).deactivate(str, null);
        return CallWrapper.Companion.create(call_deactivate, responseCallback);
    }

    public final Object getJalvedorEnhancements(Continuation<? super List<JalvedorEnhancementInfo>> continuation) {
        return ((BonusApi) getApi()).getJalvedorEnhancements(continuation);
    }

    public final CallWrapper loadAll(ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        Call<BonusAll> all = ((BonusApi) getApi()).getAll();
        return CallWrapper.Companion.create(all, responseCallback);
    }
}
