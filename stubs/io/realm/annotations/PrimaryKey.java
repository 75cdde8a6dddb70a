/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm runs only on devices: native code and a build-time
 * transformer). Marks the field whose value copyToRealmOrUpdate and insertOrUpdate match stored rows by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
