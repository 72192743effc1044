/*
 * Turns the answer of a prematch deep-link lookup into an Android Intent posted to a LiveData. A
 * response carrying a deep link is parsed into a Uri and resolved by Navigation; an absent
 * response or link, an HTTP error and an exception each post null, so observers see null for every
 * failed lookup.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cz.pelvalin.fortuna.model.prematch.response.DeepLinkResponse;
import cz.pelvalin.fortuna.utils.navigation.Navigation;

import melnotro.callback.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;

public final class DeepLinkCallback extends ResponseCallback {
    public final Context context;
    public final MutableLiveData result;

    public DeepLinkCallback(MutableLiveData result, Context context) {
        this.result = result;
        this.context = context;
    }

    public void handleResponse(DeepLinkResponse response) {
        String deepLink;
        MutableLiveData resultData = this.result;
        // Starting at null means a missing response or link posts null just like an error does.
        Intent intent = null;
        if (response != null && (deepLink = response.getDeepLink()) != null) {
            Context context = this.context;
            Navigation navigation = Navigation.INSTANCE;
            Uri uri = Uri.parse(deepLink);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            intent = navigation.resolveIntent(context, uri, null);
        }
        // postValue lets this run off the main thread; LiveData hands the value to observers on
        // the main thread.
        resultData.postValue(intent);
    }

    @Override
    public void onData(Object data) {
        handleResponse((DeepLinkResponse) data);
    }

    @Override
    public void onError(int code, ResponseBody error, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.result.postValue(null);
    }

    @Override
    public void onException(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.result.postValue(null);
    }
}
