/*
 * Mutable key/value pair with public fields and no synchronization. QuoteSession keeps its
 * StreamClient as the key and a Boolean flag as the value, and guards them with its own lock.
 */
package app.util.holder;

public class Pair2<KeyType, ValueType> {
    
    public KeyType key;
    
    public ValueType value;
    
    public Pair2() {
        this(null, null);
    }

    public KeyType getKey() {
        return key;
    }

    public ValueType getValue() {
        return value;
    }

    public Pair2(KeyType key, ValueType value) {
        this.key = key;
        this.value = value;
    }
    
    public void setKey(KeyType key) {
        this.key = key;
    }
    
    public void setValue(ValueType value) {
        this.value = value;
    }

}
