/*
 * Closed set of outcomes for a single sync step: UpToDate, Done, Skipped with a reason, and Error
 * with a throwable. Each nested subclass calls the marker constructor with null, which chains to
 * the private no-argument one. Skipped and Error compare by their field, while UpToDate and Done
 * are singletons compared by identity.
 */
package fr.galmezo.apptourism.domain.model.sync;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyncStepResult {
    private SyncStepResult() {
    }

    /**
     * The marker argument is ignored; it only selects this overload, so subclasses can reach the
     * private constructor.
     */
    public SyncStepResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class UpToDate extends SyncStepResult {
        /**
         * Single shared instance behind a private constructor; with no equals override, identity
         * comparison is enough.
         */
        public static final UpToDate INSTANCE = new UpToDate();

        private UpToDate() {
            super((DefaultConstructorMarker)null);
        }

        public String toString() {
            return "UpToDate";
        }
    }

    public static final class Done extends SyncStepResult {
        /**
         * Single shared instance; as with UpToDate, equality is identity.
         */
        public static final Done INSTANCE = new Done();

        private Done() {
            super((DefaultConstructorMarker)null);
        }

        public String toString() {
            return "Done";
        }
    }

    /**
     * The reason is required and has no getter, so it is visible only through toString and
     * equality.
     */
    public static final class Skipped extends SyncStepResult {

        private final String reason;

        public Skipped(String reason) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        public String toString() {
            return "Skipped(reason=" + this.reason + ")";
        }

        public int hashCode() {
            String reason = this.reason;
            return reason != null ? reason.hashCode() : 0;
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Skipped) {
                    Skipped skipped = (Skipped)o;
                    if (Intrinsics.areEqual(this.reason, skipped.reason)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Equality delegates to Throwable.equals, which Throwable does not override. Two Errors are
     * therefore equal only when they wrap the very same throwable object.
     */
    public static final class Error extends SyncStepResult {

        private final Throwable error;

        public Error(Throwable error) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }


        public final Throwable getError() {
            return this.error;
        }

        public String toString() {
            return "Error(error=" + this.error + ")";
        }

        public int hashCode() {
            Throwable error = this.error;
            return error != null ? error.hashCode() : 0;
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Error) {
                    Error error = (Error)o;
                    if (Intrinsics.areEqual(this.error, error.error)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
