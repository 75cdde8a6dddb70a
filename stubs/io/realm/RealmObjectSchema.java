/*
 * Stand-in for Realm's io.realm.RealmObjectSchema: one model class seen by a migration. Its fields are those of
 * the Java model class, so adding or removing one only checks the class; transform runs over the stored rows.
 */
package io.realm;

public class RealmObjectSchema {
    private final DynamicRealm realm;
    private final String className;

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : realm.where(className).findAll()) {
            function.apply(row);
        }
        return this;
    }
}
