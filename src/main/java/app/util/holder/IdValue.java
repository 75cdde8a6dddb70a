/*
 * Pairs a value with an integer id; both are set through the constructor and read through getters.
 */
package app.util.holder;

/**
 * 用来存放一个对象，以及该对象的索引
 */
public class IdValue<ValueType> {

    public int id;
    public ValueType value;

    public IdValue(int id, ValueType value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public ValueType getValue() {
        return value;
    }

}
