package com.veldefen.atas.framework.markets.domain;

/**
 * <p> 
 * Interface defines Domain ranges
 * </p>
 * @param <V> underlying value type
 */
public interface Domain<V> {

    /**
     * Returns class of domain base type.
     * 
     * @return class of domain base type
     */
    public Class<?> getType();
    
    /** 
     * Return the MAX value in domain set
     * @return MAX value in domain set
     */
    public V getMax();

    /**
     * Check if domain set contains given value
     * 
     * @param value
     * @return {@code true} if contains given value { @code false } otherwise
     */
    public boolean contains(V value);

    /** 
     * Return increment value in domain set. In case of sets 
     * increment value is not applicable.
     * @return increment value
     */
    public V getIncrement();

    /** 
     * Return minimal value in domain set. In case of sets 
     * minimal value is not applicable.
     * @return minimal value
     */
    public V getMin();
}
