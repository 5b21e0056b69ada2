package app.runtime;

/** Kotlin's equality check as the data classes call it. */
public class Checks {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
