// Stand-in for Realm Java (io.realm:realm-annotations): not the real library; marks the primary key
// field of a model. Kept at run time, since the in-memory store finds it by reflection.
package io.realm.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
