package app.core.util;

public final class MissingValueKt {
    /**
     * -1 is the sentinel for a missing long value; the argument is not used.
     */
    public static final long getNO_VALUE(kotlin.jvm.internal.LongCompanionObject companion) {
        return -1L;
    }

}
