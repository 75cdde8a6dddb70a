/*
 * Closed range of doubles. The base class rejects null bounds and this constructor also rejects
 * NaN in any of the three values. contains accepts a value only when it lies between min and max
 * inclusive.
 */
package com.veldefen.atas.framework.markets.domain.range;

/** 
 * <p> 
 * Implementation for double ranges
 * </p>
 *
 */
public class DoubleRange extends AbstractRange<Double>{
    
    /**
     * Creates the range.
     * 
     * @param min
     * @param max
     * @param increment
     */
    public DoubleRange(Double min, Double max, Double increment) {
        super(min, max, increment);
        
        // The base constructor runs first, so a null argument is rejected there before the
        // unboxing in isNaN could throw.
        if (Double.isNaN(min) || Double.isNaN(max) || Double.isNaN(increment)){
            throw new IllegalArgumentException("Incorect domain range values");
        }
    }

    @Override
    public boolean contains(Double value) {
        if ((value == null) || Double.isNaN(value)){
            return false;
        }
        
        // Both ends are inclusive: with min 1.0 and max 2.0, both 1.0 and 2.0 are contained. NaN
        // is excluded above because every comparison with NaN is false and the value would pass
        // this test.
        return !((value < getMin()) || (value > getMax()));
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }
}
