/*
 * Handles the HTTP response to a device update and retries it after a delay from backoffPolicy.
 * retryRunnable calls ikonaAppState.updateDevice again with this same handler and params, so
 * retryCount carries across attempts. Once the weakly held Context is collected, the callbacks
 * skip retries and response handling.
 */
package app.push;

import android.content.Context;
import android.os.Handler;

import melnotro.config.RetryConfig;
import app.pririza.BackoffCalculator;
import app.pririza.DelayCalculator;
import app.pririza.DeviceInfoCollector;
import app.pririza.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import melnotro.beacon.BeaconUuidSync;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class DeviceUpdateHandler extends TextHttpResponseHandler {
    public WeakReference contextRef;
    public Handler handler;
    public Runnable retryRunnable;
    public Long retryDelay;
    public int maxRetries;
    public int retryCount;
    public Map params;
    public DelayCalculator backoffPolicy;

    public DeviceUpdateHandler(Context context, Map params) {
        init(context, params, RetryConfig.defaultRetryDelay, RetryConfig.defaultMaxRetries);
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so retries run on that thread, and
     * that thread must have a Looper.
     */
    public final void init(Context context, Map params, Long retryDelay, int maxRetries) {
        this.contextRef = new WeakReference<Context>(context);
        retryCount = 0;
        handler = new Handler();
        this.retryDelay = retryDelay;
        this.maxRetries = maxRetries;
        backoffPolicy = new BackoffCalculator();
        this.params = params;

        retryRunnable = new Runnable() {
            @Override
            public void run() {
                Context ctx = (Context) contextRef.get();
                if (ctx == null) {
                    return;
                }
                ikonaAppState.updateDevice(ctx, DeviceUpdateHandler.this, DeviceUpdateHandler.this.params);
            }
        };
    }

    /**
     * The delay comes from backoffPolicy using the current retryCount. postDelayed takes
     * milliseconds, so the log divides by 1000; for example, 30000 is shown as 30 seconds.
     */
    public final void scheduleRetry() {
        LogUtils.logDebug("DeviceUpdateHandler", "Delayed registration on : " + (backoffPolicy.computeDelay(retryDelay, retryCount) / 1000) + " seconds.");
        handler.postDelayed(retryRunnable, backoffPolicy.computeDelay(retryDelay, retryCount));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        ie.imobile.extremepush.network.a_2.n().A(false);
        ie.imobile.extremepush.network.a_2.n().w();
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }

        LogUtils.logDebug("DeviceUpdateHandler", "Error on device update: " + responseBody + ";\n" + throwable.getMessage());
        boolean isSuccess = ResponseParser.parseSuccess(responseBody);
        if (!isSuccess) {
            // retryCount rises after scheduling, so the first retry uses count 0. With maxRetries
            // 3, failures at counts 0, 1 and 2 retry, and the fourth failure stops.
            if (retryCount < maxRetries) {
                scheduleRetry();
                retryCount++;
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }
        // A success callback with no body counts as a failed attempt and goes through the same
        // bounded retry.
        if (responseBody == null) {
            if (retryCount < maxRetries) {
                scheduleRetry();
                retryCount++;
            }
            return;
        }
        LogUtils.logDebug("DeviceUpdateHandler", "Catch on device update response:" + responseBody);
        // Device info is applied from the same params that were sent, before beacon data from the
        // body is synced.
        DeviceInfoCollector.applyDeviceInfo(context, params);

        BeaconUuidSync.sync(responseBody, context);

        ie.imobile.extremepush.network.a_2.n().A(false);
        ie.imobile.extremepush.network.a_2.n().w();
    }
}
