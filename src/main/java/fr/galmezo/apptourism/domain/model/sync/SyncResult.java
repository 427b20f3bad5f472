/*
 * Outcome of one sync run, holding an ordered list of step-and-result pairs and compared by the
 * contents of that list.
 */
package fr.galmezo.apptourism.domain.model.sync;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SyncResult {
    private final List<SyncStepWithResult> steps;

    /**
     * A null list throws; the list is kept as given, so later changes to it through another
     * reference show through getSteps.
     */
    public SyncResult(List<SyncStepWithResult> steps) {
        Intrinsics.checkNotNullParameter(steps, "steps");
        this.steps = steps;
    }


    public final List<SyncStepWithResult> getSteps() {
        return this.steps;
    }

    /**
     * Ignores the current steps entirely and wraps the argument in a new instance.
     */
    public final SyncResult copy(List<SyncStepWithResult> steps) {
        Intrinsics.checkNotNullParameter(steps, "steps");
        return new SyncResult(steps);
    }

    public String toString() {
        return "SyncResult(steps=" + this.steps + ")";
    }

    /**
     * Returns the list's own hash, so equal lists, as checked in equals, give equal hashes.
     */
    public int hashCode() {
        List<SyncStepWithResult> steps = this.steps;
        int result;
        if (steps != null) {
            result = steps.hashCode();
        } else {
            result = 0;
        }

        return result;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SyncResult) {
                SyncResult syncResult = (SyncResult)o;
                if (Intrinsics.areEqual(this.steps, syncResult.steps)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
