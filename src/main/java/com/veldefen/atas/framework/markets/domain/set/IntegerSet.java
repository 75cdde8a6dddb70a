package com.veldefen.atas.framework.markets.domain.set;

/** 
 * <p> 
 * Integer field domain represented by object that contains Array of integer values in it. 
 * </p>
 */
public class IntegerSet extends AbstractSet2<Integer> {

    /**
     * The parent rejects a null or empty array. The loop below rejects null elements.
     */
    public IntegerSet(Integer[] values) {
        super(values);
        // This checks the caller's array. The parent has already copied it, so the check still
        // covers the stored elements.
        for (Integer value : values) {
            if (value == null){
                throw new IllegalArgumentException("Incorect domain set values");
            }
        }
    }

    @Override
    public Class<?> getType() {
        return Integer.class;
    }
}
