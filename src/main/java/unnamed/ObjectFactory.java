/*
 * Produces an object on demand through its single construct method.
 */
package unnamed;

public interface ObjectFactory {
    Object construct();
}
