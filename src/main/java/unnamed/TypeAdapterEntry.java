/*
 * Fixed pairing of a Class with a TypeAdapterFactory.
 */
package unnamed;

public final class TypeAdapterEntry {
    public final Class type;
    public final TypeAdapterFactory factory;

    public TypeAdapterEntry(Class type, TypeAdapterFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
