package app.core.util;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionExtensionsKt {
   /**
    * A thread-safe set backed by a ConcurrentHashMap. Like that map, it rejects null elements.
    */
   public static final <T> Set<T> newConcurrentSet() {
      Set set = Collections.newSetFromMap((Map)(new ConcurrentHashMap()));
      Intrinsics.checkNotNullExpressionValue(set, "Collections.newSetFromMa\u2026entHashMap<T, Boolean>())");
      return set;
   }

   /**
    * Null counts as empty.
    */
   public static final <T> boolean isNullOrEmpty(Collection<? extends T> $this$isNullOrEmpty) {
      boolean result;
      if ($this$isNullOrEmpty != null) {
         if (!$this$isNullOrEmpty.isEmpty()) {
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   public static final <T> boolean isNotEmpty(Collection<? extends T> $this$isNotEmpty) {
      // The inverse of isNullOrEmpty, so null gives false.
      return isNullOrEmpty($this$isNotEmpty) ^ true;
   }

   /**
    * Null gives an empty list; any other value gives a one-element list.
    */
   public static final <T> List<T> toListOrEmpty(T $this$toListOrEmpty) {
      List list;
      if ($this$toListOrEmpty != null) {
         list = CollectionsKt.listOf($this$toListOrEmpty);
      } else {
         list = CollectionsKt.emptyList();
      }

      return list;
   }
}
