/*
 * Receives path drawing commands with float coordinates: move, line, quadratic and cubic curves,
 * arcs with two boolean flags, and close.
 */
package unnamed;

public interface PathBuilder {
    void quadTo(float f, float f2, float f3, float f4);

    void lineTo(float f, float f2);

    void cubicTo(float f, float f2, float f3, float f4, float f5, float f6);

    void close();

    void arcTo(float f, float f2, float f3, boolean z, boolean z2, float f4, float f5);

    void moveTo(float f, float f2);
}
