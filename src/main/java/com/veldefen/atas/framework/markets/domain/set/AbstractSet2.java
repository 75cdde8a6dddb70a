package com.veldefen.atas.framework.markets.domain.set;

import com.veldefen.atas.framework.markets.domain.Domain;

import java.util.Arrays;

/**
 * <p> 
 * Field domain set.
 * </p>
 * @param <V> underlying value type
 */
public abstract class AbstractSet2<V> implements Domain<V> {
    public final V[] values;
    
    public AbstractSet2 (V[] values){
        if ( values == null 
        || values.length == 0 
           ){
            throw new IllegalArgumentException("Incorect domain set values");
        }
        // The array is copied so later changes to the caller's array do not alter the domain. Only
        // the array is copied; the elements are shared.
        this.values = Arrays.copyOf(values,values.length);
    }

    @Override
    public boolean contains(V value) {
        // This is a linear scan using equals. The shown subclasses forbid null elements, so a null
        // argument simply returns false.
        for (V val : this.values){
            if (val.equals(value)){
                return true;
            }
        }
        return false;
    }

    /** 
     * Not applicable method. Domain set doesn't have an increment value
     * @exception IllegalStateException always
     */
    @Override
    public V getIncrement() {
        throw new IllegalStateException("Set domain don't have an increment value");
    }

    /** 
     * Not applicable method. Domain set doesn't have a MIN value
     * @exception IllegalStateException always
     */
    @Override
    public V getMin() {
        throw new IllegalStateException("Set domain don't have a MIN value");
    }

    /** 
     * Not applicable method. Domain set doesn't have a MAX value
     * @exception IllegalStateException always
     */
    @Override
    public V getMax() {
        throw new IllegalStateException("Set domain don't have a MAX value");
    }
    
    public V[] getValues (){
        // Each call returns a fresh copy, so writing into the result does not change the domain.
        return Arrays.copyOf(this.values, this.values.length);
    }
}
