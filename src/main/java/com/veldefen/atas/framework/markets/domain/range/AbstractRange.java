package com.veldefen.atas.framework.markets.domain.range;

import com.veldefen.atas.framework.markets.domain.Domain;

/**
 * <p> 
 * Field domain ranges.
 * </p>
 * @param <V> underlying value type
 */
public abstract class AbstractRange<V> implements Domain<V>{
    public final V min;
    public final V max;
    public final V increment;
    
    /** 
     * Creates the range.
     * @param min
     * @param max
     * @param increment
     */
    public AbstractRange(V min, V max, V increment){
        // All three values are required. The numeric subclasses rely on this when they unbox min
        // and max in contains. Nothing checks min against max. With min above max, the numeric
        // ranges contain no value.
        if ( min == null
          || max == null
          || increment == null  
           ){
            throw new IllegalArgumentException("Incorect domain range values");
        }
        
        this.min = min;
        this.max = max;
        this.increment = increment;
    }

    @Override
    public V getMax() {
        return this.max;
    }

    @Override
    public V getIncrement() {
        return this.increment;
    }

    @Override
    public V getMin() {
        return this.min;
    }
}
