package com.veldefen.atas.framework.markets.domain.set;

import com.veldefen.atas.framework.markets.IndicatorAlgo;

/** 
 * <p> 
 * Object field domain represented by object that contains Array of obeject type values in it. 
 * </p>
 */
public class ObjectSet<E extends IndicatorAlgo> extends AbstractSet2<E> {

    public ObjectSet(E[] values) {
        super(values);
        for (E value : values) {
            if (value == null){
                throw new IllegalArgumentException("Incorect domain set values");
            }
        }
    }

    @Override
    public Class<?> getType() {
        // The type is taken from the first element only; the parent guarantees at least one. For
        // an element whose class is exactly IndicatorAlgo, that class is returned. Otherwise the
        // result is the superclass of the element's runtime class.
        if (super.getValues()[0].getClass() == IndicatorAlgo.class){
            return IndicatorAlgo.class;
        }else {
            return super.getValues()[0].getClass().getSuperclass();
        }
    }
}
