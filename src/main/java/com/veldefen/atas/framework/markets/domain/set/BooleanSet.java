package com.veldefen.atas.framework.markets.domain.set;

/** 
 * <p> 
 * Booleans field domain represented by object that contains Array of booleans values in it. 
 * </p>
 */
public class BooleanSet extends AbstractSet2<Boolean>{

    /**
     * The parent rejects a null or empty array. The loop below rejects null elements.
     */
    public BooleanSet(Boolean[] values) {
        super(values);
        // This checks the caller's array. The parent has already copied it, so the check still
        // covers the stored elements.
        for (Boolean value : values) {
            if (value == null){
                throw new IllegalArgumentException("Incorect domain set values");
            }
        }
    }

    @Override
    public Class<?> getType() {
        return Boolean.class;
    }
}
