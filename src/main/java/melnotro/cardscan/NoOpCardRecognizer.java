/*
 * CardRecognizer that does nothing: every setter ignores its argument, reset does nothing,
 * recognizeFrame returns 0 for any frame, and getCropRect returns one fixed rectangle.
 */
package melnotro.cardscan;

import android.graphics.Rect;

import player.PlayerListener;

import melnotro.scanner.ScanCallback;

public final class NoOpCardRecognizer implements CardRecognizer
{
    /**
     * Left 30, top 432, right 690, bottom 848, so the rectangle is 660 by 416 pixels. The same
     * mutable Rect instance is returned to every caller, so a change made by one caller is seen by
     * all.
     */
    public final Rect cropRect = new Rect(30, 432, 690, 848);

    @Override
    public final void reset()
    {
        // NOP
    }

    @Override
    public final int recognizeFrame(byte[] frameData)
    {
        return 0;
    }

    @Override
    public final Rect getCropRect()
    {
        return cropRect;
    }

    @Override
    public final void setDisplayConfig(DisplayConfigurationImpl config)
    {
        // NOP
    }

    @Override
    public final void setListener(PlayerListener listener)
    {
        // NOP
    }

    @Override
    public final void setActive(boolean active)
    {
        // NOP
    }

    @Override
    public final void setLightEnabled(boolean enabled)
    {
        // NOP
    }

    @Override
    public final void setScanCallback(ScanCallback callback)
    {
        // NOP
    }

    @Override
    public final void setRotation(int rotation)
    {
        // NOP
    }
}
