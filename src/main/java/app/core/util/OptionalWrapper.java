/*
 * A shared stateless RxJava mapper that wraps each emitted item in an Optional built through
 * Optional.Companion.of.
 */
package app.core.util;

import app.core.resource.Optional;

import io.reactivex.functions.Function;

final class OptionalWrapper<T, R> implements Function<T, Optional<T>> {
   public static final OptionalWrapper INSTANCE;

   @Override
   public final Optional<T> apply(T it) {
      return Optional.Companion.of(it);
   }

   static {
      OptionalWrapper wrapper = new OptionalWrapper();
      INSTANCE = wrapper;
   }
}
