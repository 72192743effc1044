/*
 * Retrofit callback that only logs how a notification request ended. Success logs a debug line. An
 * HTTP error logs the code, message and error body text. A failure logs the throwable at error
 * level. Nothing is returned or retried.
 */
package melnotro.parsers;

import android.util.Log;

import okhttp3.ResponseBody;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import java.io.InputStream;
import java.io.InputStreamReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationCallback implements Callback {
    public static final Companion companion = new Companion(null);

    @Override
    public void onResponse(Call call, Response response) {
        String errorText;
        InputStream stream;
        if (response.isSuccessful()) {
            Log.d("NotificationCallback", "success");
            return;
        }
        ResponseBody errorBody = response.errorBody();
        // A missing body or stream leaves the text empty; otherwise the whole body is read as
        // UTF-8. Example: a 404 with no body logs "Error 404: <message> - ".
        if (errorBody == null || (stream = errorBody.byteStream()) == null) {
            errorText = "";
        } else {
            errorText = TextStreamsKt.readText(new InputStreamReader(stream, Charsets.UTF_8));
        }
        Log.d("NotificationCallback", "Error " + response.code() + ": " + response.message() + " - " + errorText);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.e("NotificationCallback", "FAILURE", t);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
