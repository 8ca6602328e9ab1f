/*
 * Two modes, meet and slice; name() returns those lowercase words.
 */
package unnamed;

public enum ScaleMode {
    meet,
    slice;

    ScaleMode() {
    }
}
