package unnamed;

/**
 * The binding checks and null-safe comparisons under the name some callers use; each one is the
 * BindingErrors check of the same meaning.
 */
public final class CharUtils {
    private CharUtils() {
    }

    public static void throwUninitialized(String name) {
        BindingErrors.throwUninitialized(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return BindingErrors.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return BindingErrors.areEqual(first, second);
    }
}
