/*
 * Serves as the onError callback of the search subscription and returns Unit for any throwable;
 * the error still ends that subscription, but nothing is reported.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error handler that ignores the error.
 */
final class ErrorIgnorer implements Function1<Throwable, Unit> {

  /**
   * A single shared instance, since the handler keeps no state.
   */
  final static ErrorIgnorer INSTANCE = new ErrorIgnorer();

  ErrorIgnorer() {
  }

  @Override
  public Unit invoke(Throwable it) {
    return Unit.INSTANCE;
  }
}
