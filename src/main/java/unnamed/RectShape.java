/*
 * SVG node for a rect element that holds its position, size and corner radii as CSS lengths.
 */
package unnamed;

public final class RectShape extends SvgNode {
    public CssLength x;
    public CssLength y;
    public CssLength width;
    public CssLength height;
    public CssLength rx;
    public CssLength ry;

    @Override
    public final String tagName() {
        return "rect";
    }
}
