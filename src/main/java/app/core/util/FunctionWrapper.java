/*
 * Adapts a Kotlin one-argument function to an RxJava Function: apply passes each input to invoke
 * and returns its result unchanged.
 */
package app.core.util;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionWrapper implements Function {
   private final Function1 function;

   FunctionWrapper(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object input) {
      return this.function.invoke(input);
   }
}
