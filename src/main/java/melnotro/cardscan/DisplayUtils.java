package melnotro.cardscan;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

/**
 * Holds only static helpers.
 */
public abstract class DisplayUtils
{
    /**
     * Get the rotation angle (0, 90, 180, 270) of a display from it's surface rotation orientation (0, 1, 2, 3)
     * defined by ROTATION_0, ROTATION_90, ROTATION_180 and ROTATION_270 constants
     * in class android.view.Surface.
     *
     * @param display the display to query
     */
    public static int getDisplayRotation(Display display)
    {
        int rotation = display.getRotation();
        switch (rotation)
        {
        case Surface.ROTATION_0:
            rotation = 0;
            break;
        case Surface.ROTATION_90:
            rotation = 90;
            break;
        case Surface.ROTATION_180:
            rotation = 180;
            break;
        case Surface.ROTATION_270:
            rotation = 270;
            break;
        default:
            throw new IllegalArgumentException();
        }

        return rotation;
    }

    /**
     * Reported metrics follow the current rotation, so at 90 or 270 degrees width and height are
     * compared the other way round. A square display reports false.
     */
    public static boolean isNaturalOrientationLandscape(Display display)
    {
        int rotation = display.getRotation();
        boolean isLandscape = true;

        DisplayMetrics dm = new DisplayMetrics();

        display.getMetrics(dm);

        // Example: a landscape-natural 1920x1200 panel at 90 reports 1200x1920; height exceeds
        // width, so the result is true.
        if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180)
        {
            isLandscape = dm.heightPixels > dm.widthPixels;
        }
        else
        {
            isLandscape = dm.widthPixels > dm.heightPixels;
        }

        return isLandscape;
    }
}
