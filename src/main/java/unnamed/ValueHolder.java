/*
 * Holder of a single untyped value that callers read and replace through a getter and a setter.
 */
package unnamed;

public interface ValueHolder {
    void setValue(Object value);

    Object getValue();
}
