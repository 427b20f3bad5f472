/*
 * Unwraps a stream of Optional values into a stream of their contents and drops the empty ones.
 */
package app.core.util;

import app.core.resource.Optional;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class OptionalStreamKt {
   public static final <T> Observable<T> filterPresent(Observable<Optional<T>> $this$filterPresent) {
      Intrinsics.checkNotNullParameter($this$filterPresent, "$this$filterPresent");
      // The filter must run before the map so that getValue is only reached for present Optionals;
      // a stream of only empty Optionals emits nothing.
      Observable result = $this$filterPresent.filter((Predicate)PresentPredicate.INSTANCE).map((Function)OptionalValueMapper.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(result, "this.filter { it.isPresent() }.map { it.get() }");
      return result;
   }
}
