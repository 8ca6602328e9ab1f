/*
 * A value holder for a legend's title, color array and label list, whose equality, hashing and
 * text form treat the array by its contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class LegendData {
    public final String title;
    public final int[] colors;
    public final List labels;


    public LegendData(String title, int[] colors, List labels) {
        this.title = title;
        // The array is stored by reference, so later writes to it change this object's equality
        // and hash.
        this.colors = colors;
        this.labels = labels;

    }


    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other instanceof LegendData) {
                LegendData other1 = (LegendData) other;
                // Arrays.equals compares the colors element by element. title and labels must be
                // non-null, because equals is called on them directly.
                if (this.title.equals(other1.title) && Arrays.equals(this.colors, other1.colors) && this.labels.equals(other1.labels)) {
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    public final int hashCode() {

        // Combined as 31 * (31 * title + colors) + labels, so the order of the fields affects the
        // result.
        return 31 * (31 * this.title.hashCode() + Arrays.hashCode(this.colors)) + this.labels.hashCode();

    }

    public final String toString() {
        String title = this.title;
        String colors = Arrays.toString(this.colors);

        return "LegendData(title=" + title + ", colors=" + colors + ", labels=" + this.labels + ")";

    }
}
