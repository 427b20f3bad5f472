/*
 * Rx mapper that reduces a whole sync result to the result of one step, so the presenter can react
 * to the area contents step alone. It scans the steps in order and wraps what it finds in an
 * Optional, which the presenter then passes through filterPresent.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization;

import app.core.resource.Optional;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.sync.SyncResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStep;
import fr.galmezo.apptourism.domain.model.sync.SyncStepResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStepWithResult;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

// Picks the result of the area contents step out of a sync result
final class FindSyncStateMapper<T, R> implements Function<SyncResult, Optional<SyncStepResult>> {
    public static final FindSyncStateMapper INSTANCE = new FindSyncStateMapper<>();

    FindSyncStateMapper() {
    }

    @Override
    public final Optional<SyncStepResult> apply(SyncResult result) {
        Object obj;
        Intrinsics.checkNotNullParameter(result, "result");
        // Linear scan: the first step equal to SYNC_AREAS_CONTENTS wins, and any later step with
        // the same value is ignored.
        Iterator<SyncStepWithResult> iterator = result.getSteps().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            if (((SyncStepWithResult) obj).getStep() == SyncStep.SYNC_AREAS_CONTENTS) {
                break;
            }
        }
        SyncStepWithResult syncStepResult = (SyncStepWithResult) obj;
        // Two cases give an empty Optional: no matching step, or a matching step whose result is
        // null.
        return Optional.Companion.ofNullable(syncStepResult != null ? syncStepResult.getResult() : null);
    }
}
