/*
 * Stores a rectangle as origin plus size; the right and bottom edges are derived rather than
 * stored.
 */
package unnamed;

// 浮点矩形数据结构：描述 x/y/width/height。
public final class FloatRect {
    public float left;
    public float top;
    public float width;
    public float height;

    public FloatRect(float f, float f2, float f3, float f4) {
        left = f;
        top = f2;
        width = f3;
        height = f4;
    }

    /**
     * Example: left 10 and width 5 give right 15. Changing left moves the right edge with it.
     */
    public final float right() {
        return left + width;
    }

    public final float bottom() {
        return top + height;
    }

    /**
     * Copies the four floats, so later changes to either rectangle do not affect the other.
     */
    public FloatRect(FloatRect other) {
        this.left = other.left;
        this.top = other.top;
        this.width = other.width;
        this.height = other.height;
    }

    @Override
    public final String toString() {
        return "[" + left + " " + top + " " + width + " " + height + "]";
    }
}
