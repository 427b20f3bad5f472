/*
 * Appends one step and its outcome to a SyncResult, applied in map after each step runs.
 */
package app.favorite.sync;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.sync.SyncResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStep;
import fr.galmezo.apptourism.domain.model.sync.SyncStepResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStepWithResult;

import kotlin.collections.CollectionsKt;

final class StepResultCombiner implements Function<SyncStepResult, SyncResult> {
   final SyncStep step;
   final SyncResult syncResult;

   @Override
   public final SyncResult apply(SyncStepResult stepResult) {
      SyncStepWithResult stepWithResult = new SyncStepWithResult(this.step, stepResult);
      SyncResult result = this.syncResult;
      // CollectionsKt.plus returns a new list with the entry at the end and leaves the earlier
      // list untouched. Steps [A] plus B thus become [A, B].
      return result.copy(CollectionsKt.plus(result.getSteps(), stepWithResult));
   }

   StepResultCombiner(SyncStep step, SyncResult syncResult) {
      this.step = step;
      this.syncResult = syncResult;
   }
}
