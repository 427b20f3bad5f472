/*
 * A shared stateless RxJava predicate that keeps only the Optionals whose isPresent is true;
 * filterPresent applies it before unwrapping values with OptionalValueMapper.
 */
package app.core.util;

import app.core.resource.Optional;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class PresentPredicate<T> implements Predicate<Optional<T>> {
   public static final PresentPredicate INSTANCE;

   @Override
   public final boolean test(Optional<T> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.isPresent();
   }

   static {
      PresentPredicate predicate = new PresentPredicate();
      INSTANCE = predicate;
   }
}
