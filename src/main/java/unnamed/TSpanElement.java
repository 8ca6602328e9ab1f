/*
 * Text element tagged "tspan"; getStyle returns the public style field exactly as stored, which
 * may be null.
 */
package unnamed;

// SVG 的 tspan 节点。
public final class TSpanElement extends SvgTextElement implements StyledElement {
    public TextStyle style;

    @Override
    public final String getTagName() {
        return "tspan";
    }

    @Override
    public final TextStyle getStyle() {
        return this.style;
    }
}
