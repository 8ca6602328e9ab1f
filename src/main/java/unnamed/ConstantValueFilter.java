/*
 * An expression filter that ignores its input and always yields FilterResult.DEFAULT, so all
 * instances are equal and share one hash code.
 */
package unnamed;

public final class ConstantValueFilter extends ExpressionFilter {
    @Override
    public final FilterResult evaluate(FilterInput doc) {
        return FilterResult.DEFAULT;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ConstantValueFilter;

    }

    @Override
    public final int hashCode() {
        return ConstantValueFilter.class.hashCode();

    }
}
