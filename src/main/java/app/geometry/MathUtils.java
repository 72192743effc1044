package app.geometry;

/**
 * General math-related and numeric utility functions.
 */
public abstract class MathUtils {

  /**
   * Rounds its argument to the nearest int, where x.5 rounds up to x+1. Semantics of this
   * shortcut differ slightly from {@link Math#round(float)} in that half rounds down for negative
   * values. -2.5 rounds to -3, not -2.
   *
   * @param d real value to round
   * @return nearest {@code int}
   */
  public static int round(float d) {
    // Adding ±0.5 and then truncating toward zero rounds halves away from zero: 2.5 gives 3, and
    // -2.5 gives -3.
    return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
  }

  /**
   * @param x1 point A x coordinate
   * @param y1 point A y coordinate
   * @param x2 point B x coordinate
   * @param y2 point B y coordinate
   * @return Euclidean distance between points A and B
   */
  public static float distance(float x1, float y1, float x2, float y2) {
    float x = x1 - x2;
    float y = y1 - y2;
    return (float) Math.sqrt(x * x + y * y);
  }

  /**
   * @param x1 point A x coordinate
   * @param y1 point A y coordinate
   * @param x2 point B x coordinate
   * @param y2 point B y coordinate
   * @return Euclidean distance between points A and B
   */
  public static float distanceInt(int x1, int y1, int x2, int y2) {
    int x = x1 - x2;
    int y = y1 - y2;
    // The squares are summed in int before the square root, so coordinate differences must stay
    // below 46341 to avoid overflow.
    return (float) Math.sqrt(x * x + y * y);
  }

  /**
   * @param array values to sum
   * @return sum of values in array
   */
  public static int sum(int[] array) {
    int count = 0;
    for (int a : array) {
      // An empty array returns 0. Sums beyond the int range wrap around silently.
      count += a;
    }
    return count;
  }

}
