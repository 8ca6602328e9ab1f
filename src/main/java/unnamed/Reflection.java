/*
 * Supplies one ReflectionFactory chosen at class load and builds Kotlin class and type references
 * from Java classes.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.TypeReference;

public abstract class Reflection {

    public static final ReflectionFactory FACTORY;

    static {
        ReflectionFactory factory;
        // Uses the full reflection implementation when it can be loaded and instantiated; if it is
        // absent or unusable, falls back to the basic factory.
        try {
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            factory = null;
        }
        if (factory == null) {
            factory = new ReflectionFactory();
        }
        FACTORY = factory;
    }

    public static ClassReference createKotlinClass(Class cls) {
        ReflectionFactory factory = FACTORY;
        // Only a null check on the factory; the reference is built directly whichever factory was
        // chosen.
        factory.getClass();
        return new ClassReference(cls);
    }

    public static TypeReference createKotlinType(Class cls) {
        ClassReference createKotlinClass = createKotlinClass(cls);
        List list = Collections.EMPTY_LIST;
        ReflectionFactory factory = FACTORY;
        factory.getClass();
        // The type gets an empty argument list and is not marked nullable.
        return new TypeReference(createKotlinClass, Objects.requireNonNull(list), false);
    }
}
