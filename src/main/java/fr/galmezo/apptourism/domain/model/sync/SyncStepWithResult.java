/*
 * Pairs one sync step with its outcome, compared by value; SyncResult holds a list of these.
 */
package fr.galmezo.apptourism.domain.model.sync;

import kotlin.jvm.internal.Intrinsics;

public final class SyncStepWithResult {

    private final SyncStep step;

    private final SyncStepResult result;

    public SyncStepWithResult(SyncStep step, SyncStepResult result) {
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(result, "result");

        this.step = step;
        this.result = result;
    }

    public final SyncStepResult getResult() {
        return this.result;
    }


    public final SyncStep getStep() {
        return this.step;
    }

    /**
     * Equal when the step constant is the same and the results are equal. For Error that means the
     * same throwable object; for UpToDate and Done it means the same singleton.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SyncStepWithResult) {
                SyncStepWithResult syncStepWithResult = (SyncStepWithResult)o;
                if (Intrinsics.areEqual(this.step, syncStepWithResult.step) && Intrinsics.areEqual(this.result, syncStepWithResult.result)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes step hash * 31 + result hash. Enum and singleton hashes come from identity, so the
     * value can differ between JVM runs and should not be stored.
     */
    public int hashCode() {
        SyncStep step = this.step;
        int resultHash = 0;
        int stepHash = (step != null ? step.hashCode() : 0) * 31;
        SyncStepResult result = this.result;
        if (result != null) {
            resultHash = result.hashCode();
        }

        return stepHash + resultHash;
    }

    public String toString() {
        return "SyncStepWithResult(step=" + this.step + ", result=" + this.result + ")";
    }
}
