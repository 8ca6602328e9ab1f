package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The binding checks and null-safe comparisons under the name some callers use; each one is the
 * Kotlin Intrinsics check of the same meaning.
 */
public final class CharUtils {
    private CharUtils() {
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
