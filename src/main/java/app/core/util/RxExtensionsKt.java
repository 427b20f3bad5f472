package app.core.util;

import app.core.resource.Optional;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converters that turn Maybe results into Single values, so callers always get exactly one item.
 */
public final class RxExtensionsKt {
   /**
    * Emits true when the Maybe yields an item and false when it completes empty; errors pass
    * through.
    */
   public static final <T> Single<Boolean> isNotEmpty(Maybe<T> $this$isNotEmpty) {
      Intrinsics.checkNotNullParameter($this$isNotEmpty, "$this$isNotEmpty");
      Single result = $this$isNotEmpty.isEmpty();
      result = result.map((Function)(new FunctionWrapper((Function1)(NotFunction.INSTANCE))));
      Intrinsics.checkNotNullExpressionValue(result, "this.isEmpty.map(Boolean::not)");
      return result;
   }

   /**
    * A present item becomes Optional.of(item); an empty Maybe becomes Optional.empty(), so the
    * Single never fails for lack of a value.
    */
   public static final <T> Single<Optional<T>> toSingleOptional(Maybe<T> $this$toSingleOptional) {
      Intrinsics.checkNotNullParameter($this$toSingleOptional, "$this$toSingleOptional");
      Single result = $this$toSingleOptional.map((Function)OptionalWrapper.INSTANCE).toSingle(Optional.OptionalFactory.empty());
      Intrinsics.checkNotNullExpressionValue(result, "this.map { Optional.of(i\u2026oSingle(Optional.empty())");
      return result;
   }
}
