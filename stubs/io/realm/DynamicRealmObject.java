/* Stand-in for Realm's io.realm.DynamicRealmObject: a stored row read and written by field name. */
package io.realm;

public class DynamicRealmObject {
    final RealmObject target;

    DynamicRealmObject(RealmObject target) {
        this.target = target;
    }

    public int getInt(String fieldName) {
        return ((Number) RealmQuery.value(this, fieldName)).intValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) RealmQuery.value(this, fieldName);
    }

    /**
     * Unlike Realm, which throws outside a write transaction, these setters write the field with
     * no transaction check.
     */
    public void setInt(String fieldName, int value) {
        Realm.write(target, Realm.field(target.getClass(), fieldName), value);
    }

    public void setBoolean(String fieldName, boolean value) {
        Realm.write(target, Realm.field(target.getClass(), fieldName), value);
    }

    public void setString(String fieldName, String value) {
        Realm.write(target, Realm.field(target.getClass(), fieldName), value);
    }
}
