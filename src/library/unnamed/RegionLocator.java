/*
 * Finds a rectangular cluster of set pixels in a PixelMatrix and returns four corner points. The
 * constructor fixes a starting square around a point, 10 pixels at the image centre by default,
 * and rejects it if it is not strictly inside the image. detect grows that box one side at a time
 * using hasSetPixel until a full pass adds nothing. It then searches along short diagonals in each
 * corner with findPointOnSegment. A DetectionFailure is thrown whenever the box runs off the image
 * or a corner search finds no set pixel.
 */
package unnamed;

public final class RegionLocator {

    public final PixelMatrix image;

    public final int height;

    public final int width;

    public final int left;

    public final int right;

    public final int top;

    public final int bottom;

    public RegionLocator(PixelMatrix image, int initSize, int x, int y) throws DetectionFailure {
        this.image = image;
        this.height = image.height;
        this.width = image.width;
        // Integer halving drops the remainder. For example, initSize 10 at x 50 gives left 45 and
        // right 55, an inclusive span of 11 pixels.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // Every edge must lie strictly inside the image: bottom and right below height and width,
        // top and left at least 0.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw DetectionFailure.getInstance();
        }
    }

    /**
     * Checks the inclusive range start..end along one line and returns true at the first set
     * pixel. When horizontal is true it reads (i, fixed), moving across row fixed; otherwise it
     * reads (fixed, i), moving down column fixed. A range with start greater than end returns
     * false.
     */
    public final boolean hasSetPixel(int start, int end, int fixed, boolean horizontal) {
        if (horizontal) {
            while (start <= end) {
                if (this.image.isSet(start, fixed)) {
                    return true;
                }
                start++;
            }
            return false;
        }
        while (start <= end) {
            if (this.image.isSet(fixed, start)) {
                return true;
            }
            start++;
        }
        return false;
    }

    public final FoundPoint[] detect() throws DetectionFailure {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        // expanded drives the outer loop. Each found flag records whether its side has met a set
        // pixel yet.
        boolean expanded = true;
        boolean outOfBounds = false;
        boolean foundRight = false;
        boolean foundBottom = false;
        boolean foundLeft = false;
        boolean foundTop = false;
        // Grow the box side by side while its borders still touch set pixels.
        while (expanded) {
            expanded = false;
            boolean found = true;
            // Until the right side has met a set pixel, it moves outward regardless; after that it
            // moves only while its column still holds one. For example, from 55, with 55 and 56
            // empty, 57 and 58 set and 59 empty, right stops at 59, one past the last set column.
            while ((found || !foundRight) && right < this.width) {
                found = hasSetPixel(top, bottom, right, false);
                if (found) {
                    right++;
                    expanded = true;
                    foundRight = true;
                } else if (!foundRight) {
                    right++;
                }
            }
            // Running off the image on any side ends the whole search through outOfBounds, and the
            // search then throws.
            if (right >= this.width) {
                outOfBounds = true;
                break;
            }
            found = true;
            // Bottom, left and top follow the same rule. Each side scans between edges that
            // earlier sides may already have widened, so passes repeat until none of them moves a
            // side past a set pixel.
            while ((found || !foundBottom) && bottom < this.height) {
                found = hasSetPixel(left, right, bottom, true);
                if (found) {
                    bottom++;
                    expanded = true;
                    foundBottom = true;
                } else if (!foundBottom) {
                    bottom++;
                }
            }
            if (bottom >= this.height) {
                outOfBounds = true;
                break;
            }
            found = true;
            // Left and top move outward by decrementing, so they leave the image by going
            // negative.
            while ((found || !foundLeft) && left >= 0) {
                found = hasSetPixel(top, bottom, left, false);
                if (found) {
                    left--;
                    expanded = true;
                    foundLeft = true;
                } else if (!foundLeft) {
                    left--;
                }
            }
            if (left < 0) {
                outOfBounds = true;
                break;
            }
            found = true;
            while ((found || !foundTop) && top >= 0) {
                found = hasSetPixel(left, right, top, true);
                if (found) {
                    top--;
                    expanded = true;
                    foundTop = true;
                } else if (!foundTop) {
                    top--;
                }
            }
            if (top < 0) {
                outOfBounds = true;
                break;
            }
        }
        if (outOfBounds) {
            throw DetectionFailure.getInstance();
        }
        // size is the box width, and it bounds the diagonal offset tried in all four corner
        // searches.
        int size = right - left;
        FoundPoint bottomLeft = null;
        for (int i = 1; bottomLeft == null && i < size; i++) {
            // Each try scans the diagonal that cuts off the corner at offset i, here from (left,
            // bottom - i) to (left + i, bottom). Because i grows from 1, the set pixel nearest the
            // corner along these diagonals is found first.
            bottomLeft = findPointOnSegment(left, bottom - i, left + i, bottom);
        }
        if (bottomLeft == null) {
            throw DetectionFailure.getInstance();
        }
        FoundPoint topLeft = null;
        for (int i = 1; topLeft == null && i < size; i++) {
            topLeft = findPointOnSegment(left, top + i, left + i, top);
        }
        if (topLeft == null) {
            throw DetectionFailure.getInstance();
        }
        FoundPoint topRight = null;
        for (int i = 1; topRight == null && i < size; i++) {
            topRight = findPointOnSegment(right, top + i, right - i, top);
        }
        if (topRight == null) {
            throw DetectionFailure.getInstance();
        }
        FoundPoint bottomRight = null;
        for (int i = 1; bottomRight == null && i < size; i++) {
            bottomRight = findPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (bottomRight == null) {
            throw DetectionFailure.getInstance();
        }
        float bottomRightX = bottomRight.x;
        float bottomRightY = bottomRight.y;
        float bottomLeftX = bottomLeft.x;
        float bottomLeftY = bottomLeft.y;
        float topRightX = topRight.x;
        float topRightY = topRight.y;
        float topLeftX = topLeft.x;
        float topLeftY = topLeft.y;
        // Whether bottomRight lies left of the image's horizontal midpoint picks one of two sets
        // of one-pixel adjustments. The second set moves each point one pixel toward the box
        // centre.
        if (bottomRightX < this.width / 2.0f) {
            // Both branches return the points in the same order: topLeft, bottomLeft, topRight,
            // bottomRight.
            return new FoundPoint[]{new FoundPoint(topLeftX - 1.0f, topLeftY + 1.0f), new FoundPoint(bottomLeftX + 1.0f, bottomLeftY + 1.0f),
                    new FoundPoint(topRightX - 1.0f, topRightY - 1.0f), new FoundPoint(bottomRightX + 1.0f, bottomRightY - 1.0f)};
        }
        return new FoundPoint[]{new FoundPoint(topLeftX + 1.0f, topLeftY + 1.0f), new FoundPoint(bottomLeftX + 1.0f, bottomLeftY - 1.0f),
                new FoundPoint(topRightX - 1.0f, topRightY + 1.0f), new FoundPoint(bottomRightX - 1.0f, bottomRightY - 1.0f)};
    }

    /**
     * Samples the segment at roughly unit spacing: steps is the rounded length, and sample i is
     * from plus i times the step, rounded. For example, (10,20) to (13,20) gives steps 3 and
     * samples (10,20), (11,20) and (12,20), so the end point is never read. The first set sample
     * is returned; a length that rounds to 0 gives no samples and null.
     */
    public final FoundPoint findPointOnSegment(float fromX, float fromY, float toX, float toY) {
        int steps = CommonUtils.round(CommonUtils.distance(fromX, fromY, toX, toY));
        float stepX = (toX - fromX) / steps;
        float stepY = (toY - fromY) / steps;
        for (int i = 0; i < steps; i++) {
            int x = CommonUtils.round(i * stepX + fromX);
            int y = CommonUtils.round(i * stepY + fromY);
            if (this.image.isSet(x, y)) {
                return new FoundPoint(x, y);
            }
        }
        return null;
    }

    /**
     * Default search: a 10-pixel starting box centred on the image midpoint.
     */
    public RegionLocator(PixelMatrix image) throws DetectionFailure {
        this(image, 10, image.width / 2, image.height / 2);
    }
}
