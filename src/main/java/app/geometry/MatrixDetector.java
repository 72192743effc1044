package app.geometry;

import com.google.zxing.NotFoundException;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * <p>
 * Finds the corners of a region of black pixels around a search center in an image.
 * </p>
 */
public final class MatrixDetector {

    public final BitMatrix image;
    public final int top;
    public final int bottom;
    public final int left;
    public final int right;

    /**
     * Creates an instance which searches around the center of the image.
     *
     * @param image image to search
     * @throws NotFoundException if the search area does not fit in the image
     */
    public MatrixDetector(BitMatrix image) throws NotFoundException {
        // Uses a default initial size of 10 around the image center.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * Creates an instance which searches around the given center.
     *
     * @param image       image to search
     * @param initSize    initial size of search area around center
     * @param x           x position of search center
     * @param y           y position of search center
     * @throws NotFoundException if the search area does not fit in the image
     */
    public MatrixDetector(BitMatrix image, int initSize, int x, int y)
        throws NotFoundException {
        this.image = image;
        height = image.getHeight();
        width = image.getWidth();
        // Integer halving makes odd sizes act as the next even size below: 11 gives a half size of
        // 5.
        int halfsize = initSize / 2;
        left = x - halfsize;
        right = x + halfsize;
        top = y - halfsize;
        bottom = y + halfsize;
        // The whole starting box must lie inside the image. With initSize 10 and x = 3, left is -2
        // and this throws.
        if (top < 0 || left < 0 || bottom >= this.height || right >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public final int height;
    public final int width;

    /**
     * Grows the search area until its borders are white and finds the region's corners.
     *
     * @return the four corner points, each moved by one pixel
     * @throws NotFoundException if no region can be found
     */
    public ResultPoint[] findCorners() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean error = false;
        boolean rightInit = false;
        boolean leftInit = false;
        boolean topInit = false;
        boolean bottomInit = false;
        boolean blackPointFoundOnBorder = true;
        boolean atLeastOneBlackPointFoundOnBorder = false;
        // Passes repeat until one full pass finds all four sides white. Growing one side can put
        // black pixels on the others.
        while (blackPointFoundOnBorder) {
            blackPointFoundOnBorder = false;

            // Look for a black point on the right edge
            boolean rightBorderNotWhite = true;
            // Until a side has seen black, it moves outward even past white lines. After that it
            // stops at the first all-white line.
            while ((rightBorderNotWhite || !rightInit) && right < width) {
                rightBorderNotWhite = hasBlackPixel(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    rightInit = true;
                    blackPointFoundOnBorder = true;
                } else if (!rightInit) {
                    right++;
                }
            }
            // Reaching the image edge means the region is not enclosed by white, so the search
            // fails.
            if (right >= width) {
                error = true;
                break;
            }

            // Look for a black point on the bottom edge
            boolean bottomBorderNotWhite = true;
            while ((bottomBorderNotWhite || !bottomInit) && bottom < height) {
                bottomBorderNotWhite = hasBlackPixel(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    bottomInit = true;
                    blackPointFoundOnBorder = true;
                } else if (!bottomInit) {
                    bottom++;
                }
            }
            if (bottom >= height) {
                error = true;
                break;
            }

            // Look for a black point on the left edge
            boolean leftBorderNotWhite = true;
            while ((leftBorderNotWhite || !leftInit) && left >= 0) {
                leftBorderNotWhite = hasBlackPixel(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left--;
                    leftInit = true;
                    blackPointFoundOnBorder = true;
                } else if (!leftInit) {
                    left--;
                }
            }
            if (left < 0) {
                error = true;
                break;
            }

            // Look for a black point on the top edge
            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !topInit) && top >= 0) {
                topBorderNotWhite = hasBlackPixel(left, right, top, true);
                if (topBorderNotWhite) {
                    top--;
                    topInit = true;
                    blackPointFoundOnBorder = true;
                } else if (!topInit) {
                    top--;
                }
            }
            if (top < 0) {
                error = true;
                break;
            }

            if (blackPointFoundOnBorder) {
                atLeastOneBlackPointFoundOnBorder = true;
            }
        }

        // It also fails when no black pixel was ever found on any side.
        if (error || !atLeastOneBlackPointFoundOnBorder) {
            throw NotFoundException.getNotFoundInstance();
        }


      // The box width limits how far each diagonal corner search may grow.
      int maxSize = right - left;

      ResultPoint bottomLeft = null;
      // Each step scans a diagonal from the corner inward. The diagonal lengthens by one pixel per
      // step until it touches black.
      for (int i = 1; i < maxSize; i++) {
          bottomLeft = findBlackPoint(left, bottom - i, left + i, bottom);
          if (bottomLeft != null) {
              break;
          }
      }
      if (bottomLeft == null) {
          throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint topLeft = null;
      for (int i = 1; i < maxSize; i++) {
          topLeft = findBlackPoint(left, top + i, left + i, top);
          if (topLeft != null) {
              break;
          }
      }
      if (topLeft == null) {
          throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint topRight = null;
      for (int i = 1; i < maxSize; i++) {
          topRight = findBlackPoint(right, top + i, right - i, top);
          if (topRight != null) {
              break;
          }
      }
      if (topRight == null) {
          throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint bottomRight = null;
      for (int i = 1; i < maxSize; i++) {
          bottomRight = findBlackPoint(right, bottom - i, right - i, bottom);
          if (bottomRight != null) {
              break;
          }
      }
      if (bottomRight == null) {
          throw NotFoundException.getNotFoundInstance();
      }

      // The argument order is bottomRight, bottomLeft, topRight, topLeft, which correctCorners
      // relies on.
      return correctCorners(bottomRight, bottomLeft, topRight, topLeft);
    }

    public final ResultPoint[] correctCorners(ResultPoint a, ResultPoint b,
                                    ResultPoint c, ResultPoint d) {

        float ax = a.getX();
        float ay = a.getY();
        float bx = b.getX();
        float by = b.getY();
        float cx = c.getX();
        float cy = c.getY();
        float dx = d.getX();
        float dy = d.getY();

      // The one-pixel offsets depend on whether the bottom-right point lies left of the image's
      // horizontal center. The result is ordered from the top-left point, then bottom-left,
      // top-right, bottom-right.
      if (ax < (width / 2.0f)) {
        return new ResultPoint[]{
            new ResultPoint(dx - 1, dy + 1),
            new ResultPoint(bx + 1, by + 1),
            new ResultPoint(cx - 1, cy - 1),
            new ResultPoint(ax + 1, ay - 1)
        };
      } else {
        return new ResultPoint[]{
            new ResultPoint(dx + 1, dy + 1),
            new ResultPoint(bx + 1, by - 1),
            new ResultPoint(cx - 1, cy + 1),
            new ResultPoint(ax - 1, ay - 1)
        };
      }
    }

    /**
     * left and right are inclusive bounds. When vertical is true, top is a fixed row scanned along
     * x; otherwise it is a fixed column scanned along y.
     */
    public final boolean hasBlackPixel(int left, int right, int top, boolean vertical) {
        if (vertical) {
            for (int i = left; i <= right; i++) {
                if (image.get(i, top)) {
                    return true;
                }
            }
        } else {
            for (int i = left; i <= right; i++) {
                if (image.get(top, i)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final ResultPoint findBlackPoint(float leftX, float leftY, float rightX, float rightY) {
        // Samples about one point per pixel from the left end, never reaching the right end. From
        // (0,5) to (5,0), the length is 7 with steps of about ±0.714.
        int length = MathUtils.round(MathUtils.distance(leftX, leftY, rightX, rightY));
        float stepX = (rightX - leftX) / length;
        float stepY = (rightY - leftY) / length;

        // Equal endpoints give length 0, so nothing is sampled and null is returned.
        for (int i = 0; i < length; i++) {
            int x = MathUtils.round(i * stepX + leftX);
            int y = MathUtils.round(i * stepY + leftY);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }

        return null;
    }
}
