/*
 * Keeps the camera sensor rotation and the display rotation, and derives a combined rotation from
 * them in mPreprocessFrameRotation. setCameraSensorRotation and updateFromDisplay store their
 * inputs and recompute the combined value at once. Writing the public fields directly leaves
 * mPreprocessFrameRotation stale until updatePreprocessRotation runs.
 */
package melnotro.cardscan;

import android.view.Display;

public final class DisplayConfigurationImpl implements DisplayConfiguration
{
    @SuppressWarnings({"unused"}) public int mCameraSensorRotation = 0;

    @SuppressWarnings({"unused"}) public int mDisplayRotation;
    @SuppressWarnings({"unused"}) public boolean mNaturalOrientationIsLandscape;
    @SuppressWarnings({"unused"}) public int mPreprocessFrameRotation = 0;


    /**
     * Starts from sensor minus display rotation, wrapped into 0..359 for inputs in that range. It
     * then subtracts 90 more when the effective display rotation is 90 or 270. Examples: sensor
     * 90, display 0, portrait-natural gives 90; display 90 gives 0, then 270; landscape-natural
     * with display 0 has effective rotation 270, so 90 becomes 0.
     */
    public final void updatePreprocessRotation()
    {
        int responsivity_rotation = ((mCameraSensorRotation - mDisplayRotation) + 360) % 360;

        // a display whose natural orientation is landscape is treated as rotated back by 90 degrees
        int rotation = mDisplayRotation;
        if (mNaturalOrientationIsLandscape)
        {
            rotation = (rotation + 360 - 90) % 360;
        }

        int natural = 0;
        // Any effective rotation other than 0, 90, 180 or 270 throws IllegalStateException and
        // leaves mPreprocessFrameRotation unchanged.
        switch (rotation)
        {
        case 0:
            natural = 1;
            break;

        case 90:
            natural = 3;
            break;

        case 180:
            natural = 2;
            break;

        case 270:
            natural = 4;
            break;

        default:
            throw new IllegalStateException();
        }

        // landscape display rotations turn the frame by a further 90 degrees
        switch (natural)
        {

        case 1:
        case 2:
            break;
        default:
            responsivity_rotation = (responsivity_rotation + 360 - 90) % 360;
            break;
        }
        mPreprocessFrameRotation = responsivity_rotation;
    }

    public final void setCameraSensorRotation(int rotation)
    {
        mCameraSensorRotation = rotation;
        updatePreprocessRotation();
    }

    public final void updateFromDisplay(Display display)
    {
        // Both values are read before either field is written, so an IllegalArgumentException from
        // getDisplayRotation leaves the previous configuration intact.
        int rotation = DisplayUtils.getDisplayRotation(display);

        final boolean isNaturalOrientationLandscape = DisplayUtils.isNaturalOrientationLandscape(display);

        mDisplayRotation = rotation;
        mNaturalOrientationIsLandscape = isNaturalOrientationLandscape;
        updatePreprocessRotation();
    }

    @Override
    public final String toString()
    {
        return "DisplayConfigurationImpl{" + "mCameraSensorRotation=" + mCameraSensorRotation + ", mDisplayRotation="
                + mDisplayRotation + ", mNaturalOrientationIsLandscape=" + mNaturalOrientationIsLandscape
                + ", mPreprocessFrameRotation=" + mPreprocessFrameRotation + '}';
    }
}
