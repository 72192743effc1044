/*
 * Listener contract for a bound service: binding, playback and position changes, error codes, stop
 * and reset.
 */
package melnotro.callbacks2;

import android.os.IBinder;

public interface ServiceListener {
    void onPlaybackChanged(int playbackState, boolean isPlaying);

    void onServiceBound(IBinder binder);

    void onReset();

    void onErrorCode(int i);
    void onStop();

    void onPositionChanged(int data);
}
