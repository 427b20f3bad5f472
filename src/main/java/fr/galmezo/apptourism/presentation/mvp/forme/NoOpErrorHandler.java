/*
 * Shared, stateless error callback that accepts a Throwable and does nothing.
 * FormPresenterImpl.loadCityToTweet uses its single INSTANCE, so city lookup failures are
 * discarded.
 */
package fr.galmezo.apptourism.presentation.mvp.forme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpErrorHandler extends Lambda implements Function1 {
   public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

   @Override
   public Object invoke(Object value) {
      invoke((Throwable) value);
      return Unit.INSTANCE;
   }

   NoOpErrorHandler() {
      super(1);
   }

   public final void invoke(Throwable it) {
      // errors are deliberately ignored
   }
}
