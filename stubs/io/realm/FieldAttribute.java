/* Stand-in for Realm's io.realm.FieldAttribute: the attributes of a field added in a schema migration. */
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
