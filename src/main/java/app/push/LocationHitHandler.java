/*
 * Re-queues location and beacon hits whose upload failed with an unreadable response, and replaces
 * the base class failure handling entirely rather than extending it. Each constructor stores the
 * data for one kind of hit together with a hitType string, and onFailure later reads those fields
 * to rebuild the same hit. Only code -14 reaches the delegate here; code -1 is dropped, whereas
 * the base class forwards both.
 */
package app.push;

import android.content.Context;
import android.location.Location;

import app.pririza.PririZa;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import melnotro.beacon.BeaconRegion;
import melnotro.hits.HitReporter;

import ie.imobile.extremepush.network.a_2;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class LocationHitHandler extends PushResponseHandler {
    public BeaconRegion beacon;
    public Location location;
    public String uuid;
    public String hitType;

    /**
     * For location hits and exits: uuid and location are both read when the hit is rebuilt, while
     * beacon stays null.
     */
    public LocationHitHandler(Context context, TextHttpResponseHandler delegate, Location location, String uuid, String hitType) {
        super(context, delegate);
        this.location = location;
        this.uuid = uuid;
        this.hitType = hitType;
    }

    /**
     * For beacon hits and exits: only beacon is read when the hit is rebuilt, so location and uuid
     * stay null.
     */
    public LocationHitHandler(Context context, TextHttpResponseHandler delegate, BeaconRegion beacon, String hitType) {
        super(context, delegate);
        this.beacon = beacon;
        this.hitType = hitType;
    }

    /**
     * Leaves uuid and beacon null, so a location hit rebuilt from an instance made here passes a
     * null uuid.
     */
    public LocationHitHandler(Context context, TextHttpResponseHandler delegate, String hitBeat, Location location) {
        super(context, delegate);
        this.hitType = hitBeat;
        this.location = location;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        int code = ResponseParser.parseCode(responseString);
        Context context;
        // As in the base class, code 901 also clears the stored server device id, but only while
        // the context is still alive.
        if (code == 901) {
            a_2.n().z(false);
            context = (Context) this.contextRef.get();
            if (context != null) {
                PririZa.setServerDeviceId(context, "");
            }
        }
        // parseCode returns -14 for a null or non-JSON body, so the stored fields are turned back
        // into a hit message and queued through a new HitReporter.
        if (code == -14) {
            HitReporter reporter = new HitReporter();
            context = (Context) this.contextRef.get();
            if (context != null) {
                try {
                    // hitType must not be null: equals is called on it, and the resulting
                    // NullPointerException is not caught by the handler below.
                    if (this.hitType.equals("locationHit")) {
                        reporter.addHit((Context) this.contextRef.get(), HitMessages.buildLocationHit(context, this.uuid, this.location));
                    } else if (this.hitType.equals("locationExit")) {
                        reporter.addHit((Context) this.contextRef.get(), HitMessages.buildLocationExit(context, this.uuid, this.location));
                    } else if (this.hitType.equals("iBeaconHit")) {
                        reporter.addHit((Context) this.contextRef.get(), HitMessages.buildBeaconHit(context, this.beacon));
                    } else if (this.hitType.equals("iBeaconExit")) {
                        reporter.addHit((Context) this.contextRef.get(), HitMessages.buildBeaconExit(context, this.beacon));
                    } else {
                        // location checks are not stored
                        if (this.hitType.equals("locationCheck")) {
                        }
                    }
                } catch (UnsupportedEncodingException | JSONException e) {
                    // A hit that cannot be built is only printed, and the delegate is still
                    // notified afterwards.
                    e.printStackTrace();
                }
            } else {
                // Without a context nothing is queued and the delegate never hears of the failure.
                return;
            }
            this.delegate.onFailure(statusCode, headers, responseString, throwable);
        }
    }
}
