/*
 * A Supplier that can also be invoked with four arbitrary objects and returns an object.
 */
package unnamed;

public interface QuadFunction extends Supplier {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
