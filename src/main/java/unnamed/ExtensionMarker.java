/*
 * Adds no members to Supplier; it only gives implementations a type of their own.
 */
package unnamed;

public interface ExtensionMarker
extends Supplier {
}
