/*
 * Gives any list of Realm models as a RealmList, and reuses the list itself when it is already
 * one.
 */
package app.core.util;

import io.realm.RealmList;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RealmExtensionsKt {
   public static final <T extends io.realm.RealmModel> RealmList<T> toRealmList(List<? extends T> $this$toRealmList) {
      Intrinsics.checkNotNullParameter($this$toRealmList, "$this$toRealmList");
      Object realmList = $this$toRealmList instanceof RealmList ? $this$toRealmList : null;
      if (realmList == null) {
         // Otherwise a new RealmList receives every element in list order, and an empty input
         // gives an empty RealmList.
         realmList = new RealmList();
         ((RealmList)realmList).addAll((Collection)$this$toRealmList);
      }

      return (RealmList)realmList;
   }
}
