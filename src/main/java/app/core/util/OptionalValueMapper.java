/*
 * A shared stateless mapper that takes the value out of an Optional; filterPresent pairs it with
 * PresentPredicate, so it only ever sees present Optionals there.
 */
package app.core.util;

import app.core.resource.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class OptionalValueMapper<T, R> implements Function<Optional<T>, T> {
   public static final OptionalValueMapper INSTANCE;

   @Override
   public final T apply(Optional<T> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.getValue();
   }

   static {
      OptionalValueMapper mapper = new OptionalValueMapper();
      INSTANCE = mapper;
   }
}
