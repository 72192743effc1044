/*
 * Manages favourite sports and competitions over FavouritesApi. The add and remove calls return a
 * CallWrapper tied to the caller's ResponseCallback. getAll uses a ThreadedCallback instead, and
 * getAllSuspend returns the raw Retrofit Response so the caller can check the status itself. The
 * class is also a Koin component, so it can reach the Koin container through getKoin.
 */
package melnotro.remote;

import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem;
import cz.pelvalin.fortuna.services.rest.api.FavouritesApi;

import melnotro.callback.CallWrapper;
import melnotro.callback.ResponseCallback;
import melnotro.callback.ThreadedCallback;
import melnotro.result.ApiHolder;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class FavouritesService extends ApiHolder implements KoinComponent {
    public static final int $stable = 0;

    public FavouritesService(FavouritesApi favouritesApi) {
        super(favouritesApi);
        Intrinsics.checkNotNullParameter(favouritesApi, "api");
    }

    public final CallWrapper addCompetition(String competitionId, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(competitionId, "competitionId");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        FavouritesApi favouritesApi = (FavouritesApi) getApi();
        // The add endpoints take a request body, and JSONObject.NULL is sent as it; the remove
        // calls below send no body.
        Object body = JSONObject.NULL;
        Intrinsics.checkNotNullExpressionValue(body, "NULL");
        Call<Object> call = favouritesApi.addCompetition(competitionId, body);
        return CallWrapper.Companion.create(call, responseCallback);
    }

    public final CallWrapper addSport(String sportId, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        FavouritesApi favouritesApi = (FavouritesApi) getApi();
        Object body = JSONObject.NULL;
        Intrinsics.checkNotNullExpressionValue(body, "NULL");
        Call<Object> call = favouritesApi.addSport(sportId, body);
        return CallWrapper.Companion.create(call, responseCallback);
    }

    /**
     * This is the only call here that takes a ThreadedCallback; the others accept a plain
     * ResponseCallback.
     */
    public final CallWrapper getAll(ThreadedCallback threadedCallback) {
        Intrinsics.checkNotNullParameter(threadedCallback, "callback");
        Call<List<FavouriteItem>> call = ((FavouritesApi) getApi()).getAll();
        return CallWrapper.Companion.create(call, threadedCallback);
    }

    /**
     * Returns the suspension marker or the Response. Because the return type is Response, an HTTP
     * error status arrives as a Response with that status rather than as an exception.
     */
    public final Object getAllSuspend(Continuation<? super Response<List<FavouriteItem>>> continuation) {
        return ((FavouritesApi) getApi()).getAllSuspend(continuation);
    }

    @Override // org.koin.core.component.KoinComponent
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final CallWrapper removeCompetition(String competitionId, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(competitionId, "competitionId");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        Call<Object> call = ((FavouritesApi) getApi()).removeCompetition(competitionId);
        return CallWrapper.Companion.create(call, responseCallback);
    }

    public final CallWrapper removeSport(String sportId, ResponseCallback responseCallback) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(responseCallback, "callback");
        Call<Object> call = ((FavouritesApi) getApi()).removeSport(sportId);
        return CallWrapper.Companion.create(call, responseCallback);
    }
}
