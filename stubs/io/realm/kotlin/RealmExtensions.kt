// Stand-in for Realm Java's Kotlin extensions (io.realm:realm-kotlin-extensions): not the real
// library; only the reified where() the app calls.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

/** Same as `where(T::class.java)`. */
inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)
