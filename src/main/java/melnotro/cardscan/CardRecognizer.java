/*
 * Contract for a frame-based card recognizer: callers set display rotation, listener, scan
 * callback and light, then pass raw frame bytes to recognizeFrame, which returns an int.
 */
package melnotro.cardscan;

import android.graphics.Rect;

import player.PlayerListener;

import melnotro.scanner.ScanCallback;

public interface CardRecognizer
{
    Rect getCropRect();
    void setDisplayConfig(final DisplayConfigurationImpl displayConfige);
    void setListener(final PlayerListener listener);
    void setActive(final boolean active);
    int recognizeFrame(byte[] frameData);
    void setLightEnabled(final boolean enabled);
    void reset();
    void setScanCallback(final ScanCallback callback);
    void setRotation(int rotation);
}
