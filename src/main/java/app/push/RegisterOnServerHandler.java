/*
 * Handles the response to a device registration request and retries through
 * ikonaAppState.registerOnServer with this same handler, so retryCount persists across attempts. A
 * response with a message id stores it as the server device id and resets collected device info; a
 * failed or id-less registration stores an empty id. A response may also carry a new server
 * domain, a device key and beacon data, each applied when present.
 */
package app.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import melnotro.config.RetryConfig;
import app.pririza.BackoffCalculator;
import app.pririza.DelayCalculator;
import app.pririza.DeviceInfoCollector;
import app.pririza.PririZa;
import app.pririza.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import melnotro.beacon.BeaconUuidSync;

import java.lang.ref.WeakReference;

public final class RegisterOnServerHandler extends TextHttpResponseHandler {
    public WeakReference contextRef;
    public Handler handler;
    public Runnable retryRunnable;
    public Long retryDelay;
    public int maxRetries;
    public int retryCount;
    public DelayCalculator backoffPolicy;


    public RegisterOnServerHandler(Context context) {
        init(context, RetryConfig.defaultRetryDelay, RetryConfig.defaultMaxRetries);
    }

    public final void init(Context context, Long retryDelay, int maxRetries) {
        this.contextRef = new WeakReference<Context>(context);
        retryCount = 0;
        // Bound to the main looper, so retries run on the main thread whichever thread called
        // init.
        handler = new Handler(Looper.getMainLooper());
        this.retryDelay = retryDelay;
        this.maxRetries = maxRetries;
        backoffPolicy = new BackoffCalculator();
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                Context ctx = (Context) contextRef.get();
                if (ctx == null) {
                    return;
                }
                ikonaAppState.registerOnServer(ctx, RegisterOnServerHandler.this);
            }
        };
    }

    /**
     * The delay comes from backoffPolicy using the current retryCount, in milliseconds as
     * postDelayed expects; the log shows it divided by 1000.
     */
    public final void scheduleRetry() {
        LogUtils.logDebug("RegisterOnServerHandler", "Delayed registration on : " + (backoffPolicy.computeDelay(retryDelay, retryCount) / 1000) + " seconds.");
        handler.postDelayed(retryRunnable, backoffPolicy.computeDelay(retryDelay, retryCount));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }
        LogUtils.logDebug("RegisterOnServerHandler", "Could not register device on Server:" + responseBody + ";\n" + throwable.getMessage());
        // A null body schedules a retry before the success flag is parsed, and this branch leaves
        // retryCount unchanged.
        if (responseBody == null) {
            scheduleRetry();
            return;
        }
        boolean isSuccess = ResponseParser.parseSuccess(responseBody);
        if (!isSuccess) {
            // With maxRetries 2, failures at counts 0 and 1 retry; the third gives up and clears
            // the stored server device id.
            if (retryCount < maxRetries) {
                scheduleRetry();
                retryCount++;
            } else {
                PririZa.setServerDeviceId(context, "");
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }
        if (responseBody == null) {
            if (retryCount < maxRetries) {
                scheduleRetry();
                retryCount++;
            }
            return;
        }

        LogUtils.logDebug("RegisterOnServerHandler", "Caught response:" + responseBody);
        String messageId = ResponseParser.parseMessageId(responseBody);
        String deviceKey = ResponseParser.parseKey(responseBody);

        // With no message id, the response may name another domain. A non-empty value that differs
        // from the stored URL, ignoring case, is saved before scheduleRetry, so the delayed
        // attempt runs after the new URL is in place.
        if (messageId == null) {
            String updatedDomain = ResponseParser.parseDomain(responseBody);
            if (!"".equals(updatedDomain) && !PririZa.getServerUrl(context).equalsIgnoreCase(updatedDomain)) {
                PririZa.setServerUrl(updatedDomain, context);
                scheduleRetry();
            }
        }

        // Only a non-empty key replaces the stored device key, so a response without one keeps the
        // old key.
        if (deviceKey != null && !deviceKey.isEmpty()) {
            PririZa.setDeviceKey(context, deviceKey);
        }

        BeaconUuidSync.sync(responseBody, context);

        if (messageId != null) {
            LogUtils.logDebug("RegisterOnServerHandler", "Registered on server with id: " + messageId);
            PririZa.setServerDeviceId(context, messageId);
            DeviceInfoCollector.resetDeviceInfo(context);
            ie.imobile.extremepush.network.a_2.n().z(true);
        } else {
            LogUtils.logDebug("RegisterOnServerHandler", "Could not register device on Server");
            PririZa.setServerDeviceId(context, "");
        }
    }
}
