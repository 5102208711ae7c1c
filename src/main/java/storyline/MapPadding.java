/*
 * Immutable pixel padding for the four sides of the map, with value equality. StoryMapController
 * hands it to GoogleMap.setPadding before it moves the camera. The no-argument form gives zero on
 * every side.
 */
package storyline;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MapPadding {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public MapPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Each bit of mask marks a side that falls back to 0
    public MapPadding(int left, int top, int right, int bottom, int mask, DefaultConstructorMarker marker) {
        // E.g. mask 15 (1|2|4|8) zeroes all four sides, which is what the no-argument constructor
        // passes; mask 5 zeroes left and right and keeps top and bottom.
        this((mask & 1) != 0 ? 0 : left, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : right, (mask & 8) != 0 ? 0 : bottom);
    }

    public MapPadding() {
        this(0, 0, 0, 0, 15, null);
    }

    public final int getBottom() {
        return bottom;
    }

    public final int getLeft() {
        return left;
    }

    public final int getRight() {
        return right;
    }

    public final int getTop() {
        return top;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MapPadding)) return false;
        MapPadding that = (MapPadding) other;
        if (this.left != that.left) return false;
        if (this.top != that.top) return false;
        if (this.right != that.right) return false;
        if (this.bottom != that.bottom) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals checks them, so equal paddings give equal hashes.
        int result = this.left;
        result = result * 31 + this.top;
        result = result * 31 + this.right;
        result = result * 31 + this.bottom;
        return result;
    }

    @Override
    public String toString() {
        return "MapPadding(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ')';
    }
}
