package app.core.util;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleExtensionsKt {
   /**
    * A null bundle returns defaultValue; otherwise Bundle.getInt applies the default.
    */
   public static final int getIntOrDefault(Bundle $this$getIntOrDefault, String key, int defaultValue) {
      Intrinsics.checkNotNullParameter(key, "key");
      return $this$getIntOrDefault != null ? $this$getIntOrDefault.getInt(key, defaultValue) : defaultValue;
   }

   /**
    * Returns null when the bundle is null, the key is missing, or the value stored is not an
    * Integer, such as a Long.
    */
   public static final Integer getIntOrNull(Bundle $this$getIntOrNull, String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      Object value;
      if ($this$getIntOrNull != null) {
         value = $this$getIntOrNull.get(key);
      } else {
         value = null;
      }

      if (!(value instanceof Integer)) {
         value = null;
      }

      return (Integer)value;
   }

   /**
    * A null bundle returns defaultValue.
    */
   public static final long getLongOrDefault(Bundle $this$getLongOrDefault, String key, long defaultValue) {
      Intrinsics.checkNotNullParameter(key, "key");
      return $this$getLongOrDefault != null ? $this$getLongOrDefault.getLong(key, defaultValue) : defaultValue;
   }
}
