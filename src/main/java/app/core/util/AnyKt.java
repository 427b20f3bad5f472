package app.core.util;

public final class AnyKt {

    /**
     * Returns its argument unchanged, for use where a function value is expected.
     */
    public static final <T> T identity(T t) {
        return t;
    }
}
