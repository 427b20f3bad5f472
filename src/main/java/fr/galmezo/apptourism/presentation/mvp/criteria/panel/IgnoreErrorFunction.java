/*
 * A shared stateless error callback in Kotlin's Function1 form. It accepts any Throwable and
 * returns Unit, and is passed to subscribeBy where errors need no handling.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Error handler that silently drops the error
final class IgnoreErrorFunction implements Function1<Throwable, Unit> {
  public static final IgnoreErrorFunction INSTANCE = new IgnoreErrorFunction();

  @Override
  public Unit invoke(Throwable it) {
    return Unit.INSTANCE;
  }

  /**
   * Package-private; the code here reaches it only through INSTANCE.
   */
  IgnoreErrorFunction() {
  }
}
