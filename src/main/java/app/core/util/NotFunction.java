/*
 * A single shared Kotlin function reference of arity one that negates a boolean, for use wherever
 * a Function1 is expected.
 */
package app.core.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class NotFunction extends FunctionReferenceImpl implements Function1 {
   public static final NotFunction INSTANCE;

   NotFunction() {
      super(1, boolean.class, "not", "not()Z", 0);
   }

   public final boolean not(boolean value) {
      return !value;
   }

   @Override
   public Object invoke(Object input) {
      // The input must be a non-null Boolean, since unboxing null fails here.
      return not((Boolean)input);
   }

   static {
      NotFunction function = new NotFunction();
      INSTANCE = function;
   }
}
