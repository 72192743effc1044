package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cz.pelvalin.fortuna.model.prematch.response.DeepLinkResponse;
import cz.pelvalin.fortuna.utils.navigation.Navigation;

import melnotro.callback.ResponseCallback;
import melnotro.uw.m;
import melnotro.ux.b0;
import melnotro.viewmodel.r;

import retrofit2.Call;

/**
 * Completes the handler's LiveData exactly once per response: with the resolved Intent, or with
 * null.
 */
public final class DeepLinkCallback extends ResponseCallback {
    public final Context context;
    public final r result;

    public DeepLinkCallback(r result, Context context) {
        this.result = result;
        this.context = context;
    }

    public void handleResponse(DeepLinkResponse response) {
        String deepLink;
        r resultData = this.result;
        // Stays null when the response or its deep link is missing, so observers must expect null.
        Intent intent = null;
        if (response != null && (deepLink = response.getDeepLink()) != null) {
            Context context = this.context;
            Navigation navigation = Navigation.INSTANCE;
            Uri uri = Uri.parse(deepLink);
            m.k(uri, "parse(...)");
            intent = navigation.resolveIntent(context, uri, null);
        }
        resultData.p(intent);
    }

    @Override
    public void onData(Object data) {
        handleResponse((DeepLinkResponse) data);
    }

    @Override
    public void onError(int code, b0 error, String message) {
        m.l(message, "message");
        // Errors and exceptions also post null, so the same null check covers every failure.
        this.result.p(null);
    }

    @Override
    public void onException(Call call, Throwable t) {
        m.l(t, "t");
        this.result.p(null);
    }
}
