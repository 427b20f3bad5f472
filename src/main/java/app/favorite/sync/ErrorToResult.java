/*
 * Maps any error from a sync step into a SyncStepResult.Error, so onErrorReturn can record it and
 * the run continues.
 */
package app.favorite.sync;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.sync.SyncStepResult;

final class ErrorToResult implements Function<Throwable, SyncStepResult> {
   public static final ErrorToResult INSTANCE = new ErrorToResult();

   @Override
   public final SyncStepResult apply(Throwable it) {
      return new SyncStepResult.Error(it);
   }
}
