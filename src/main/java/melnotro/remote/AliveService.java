/*
 * Wraps AliveApi.isAlive in a CallWrapper. The caller gets the wrapper, and the request is paired
 * with a new AliveCallback, which ignores every outcome.
 */
package melnotro.remote;

import cz.pelvalin.fortuna.services.rest.api.AliveApi;

import melnotro.callback.CallWrapper;
import melnotro.result.ApiHolder;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class AliveService extends ApiHolder {
    public static final int $stable = 0;

    public AliveService(AliveApi aliveApi) {
        super(aliveApi);
        Intrinsics.checkNotNullParameter(aliveApi, "api");
    }

    public final CallWrapper isAlive() {
        Call<Object> isAlive = ((AliveApi) getApi()).isAlive();
        return CallWrapper.Companion.create(isAlive, new AliveCallback());
    }
}
