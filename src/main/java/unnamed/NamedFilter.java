/*
 * Filter that never matches any SvgElement; its name serves only toString.
 */
package unnamed;

public final class NamedFilter implements Filter {
    public final String name;

    public NamedFilter(String str) {
        this.name = str;
    }

    @Override
    public final boolean matches(SvgElement svgElement) {
        return false;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
