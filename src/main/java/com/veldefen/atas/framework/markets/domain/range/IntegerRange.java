package com.veldefen.atas.framework.markets.domain.range;

/** 
 * <p> 
 * Implementation for integer ranges.
 * </p>
 *
 */
public class IntegerRange extends AbstractRange<Integer> {
    
     /** 
      * Creates the range.
      * 
      * @param min
     * @param max
     * @param increment
     */
    public IntegerRange(Integer min, Integer max, Integer increment) {
        super(min, max, increment);
    }

    @Override
    public boolean contains(Integer value) {
        // A null value is treated as outside the range rather than as an error.
        if (value == null){
            return false;
        }
        
        // Both bounds are inclusive. The increment is not checked, so values between steps are
        // accepted.
        return !(value < getMin() || value > getMax());
    }

    @Override
    public Class<?> getType() {
        return Integer.class;
    }
}
