/*
 * Reports the outcome of a campaign redeem request to CampaignManager.onRedeemResult, passing a
 * success flag and the HTTP status code. Failures are logged by the base class first.
 */
package app.push;

import android.content.Context;
import android.os.Handler;

import melnotro.campaign.CampaignManager;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

public class RedeemResponseHandler extends LoggingResponseHandler {
    public WeakReference contextRef;

    public RedeemResponseHandler(Context context) {
        super("RedeemResponseHandler", "Failed to redeem campaign: ");
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * If the Context has been collected, no result reaches CampaignManager. Otherwise the call is
     * queued, so it runs later rather than inside this callback.
     */
    public final void notifyResult(final boolean success, final int statusCode) {
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }
        // deliver the result on the main thread
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CampaignManager.onRedeemResult(success, statusCode);
            }
        });
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
	super.onFailure(statusCode, headers, responseBody, throwable);
        notifyResult(false, statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        // Any success status counts as redeemed; the body is not read.
        notifyResult(true, statusCode);
    }
}
