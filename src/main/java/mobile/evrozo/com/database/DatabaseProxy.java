/*
 * Table-bound base type: subclasses must implement applyChanges, and the other accessors return
 * null unless overridden.
 */
package mobile.evrozo.com.database;

public abstract class DatabaseProxy {

    public abstract void applyChanges();

    public Object getContentValues() {
        return null;
    }

    public String getTableName() {
        return null;
    }

    public String getPrivateKey() {
        return null;
    }

    public Object getPrivateKeyValue() {
        return null;
    }
}
