package com.veldefen.atas.framework.markets.map;

/**
 * Hash map keyed by primitive short, with entries chained per bucket. Keys are never boxed. A null
 * value and an absent key both read back as null through get.
 */
public class ShortHashMap<V> implements Cloneable
{
	// ======================================================================
	// Nested Classes
	// ======================================================================

    public static class Entry2<V> 
    {
        /**
         * In the shown code this is always the key widened to int, so comparing hashes is the same
         * as comparing keys.
         */
        public int hash;
        public short key;
        public V value;
        public Entry2<V> next;

        public Entry2(int hash, short key, V value, Entry2<V> next) 
        {
            this.hash = hash;
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }


	// ======================================================================
	// Variables
	// ======================================================================

    /**
     * The hash table data.
     */
    public transient Entry2<V>[] table;

    /**
     * The total number of entries in the hash table.
     */
    public transient int size;

    /**
     * Rehashes the table when count reaches this threshold.
     */
    public int threshold;

    /**
     * The load factor for the hashtable.
     */
    public float loadFactor;

	// ======================================================================
	// Constructors
	// ======================================================================

    /**
     * Constructs a new, empty map with the specified initial capacity and a
     * load factor of <code>0.75</code>.
     */
    public ShortHashMap(int initialCapacity) 
    {
        this(initialCapacity, 0.75f);
    }

    /**
     * Constructs a new, empty map with the specified initial
     * capacity and the specified load factor.
     * @param initialCapacity
     *            the initial capacity of the map.
     * @param loadFactor
     *            the load factor of the map.
     * @exception IllegalArgumentException
     *                if the initial capacity is less than zero, or if the load
     *                factor is nonpositive.
     */
    public ShortHashMap(int initialCapacity, float loadFactor) 
    {
        if (initialCapacity < 0) 
        {
            throw new IllegalArgumentException("Illegal Capacity: " + initialCapacity);
        }
        if (loadFactor <= 0) 
        {
            throw new IllegalArgumentException("Illegal Load: " + loadFactor);
        }
        // A zero capacity becomes 1 so the modulo in get and put never divides by zero. Its
        // threshold is (int) (1 * 0.75) = 0, so the first put rehashes to capacity 3.
        if (initialCapacity == 0) 
        {
            initialCapacity = 1;
        }
        this.loadFactor = loadFactor;
        table = new Entry2[initialCapacity];
        threshold = (int) (initialCapacity * loadFactor);
    }

	// ======================================================================
	// Implemented / Overridden Methods
	// ======================================================================

    /**
     * Returns the value to which the specified key is mapped in this map.
     * @param key
     *            a key in the map.
     * @return the value to which the key is mapped in this hashtable;
     *         <code>null</code> if the key is not mapped to any value in
     *         this map.
     * @see java.util.Hashtable#get(Object)
     */
    public V get(short key) 
    {
        V findValue = null;

        Entry2<V>[] tab = table;
        int hash = key;
        // The mask clears the sign bit so negative keys give a non-negative index. For example,
        // key -1 in a table of 11 gives 2147483647 % 11 = 1.
        int index = (hash & 0x7FFFFFFF) % tab.length;

        for (Entry2<V> e = tab[index]; e != null; e = e.next) 
        {
            if (e.hash == hash) 
            {
                findValue = e.value;
                break;
            }
        }
        return findValue;
    }

    /**
     * Maps the specified key to the specified value in this hashtable.
     *
     * The value can be retrieved by calling the <code>get</code> method
     * with a key that is equal to the original key.
     *
     * @param key
     *            the short key.
     * @param value
     *            the value.
     * @return the previous value of the specified key in this hashtable, or
     *         <code>null</code> if it did not have one.
     * @see     java.util.Hashtable#put(Object, Object)
     */
    public V put(short key, V value) 
    {
        // Check to see if it's in the map
        Entry2<V>[] tab = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        // An existing key only has its value replaced; size is unchanged and no rehash happens.
        for (Entry2<V> e = tab[index]; e != null; e = e.next) 
        {
            if (e.hash == hash) 
            {
                V old = e.value;
                e.value = value;
                return old;
            }
        }

        // Rehash the table if the threshold is reached
        if (size >= threshold) 
        {
            // The check runs before inserting, so a map sitting at its threshold grows on the next
            // new key, not on the one that reached it.
            rehash();

            // The table reference and bucket index must be reread here, because the old index was
            // taken modulo the old length.
            tab = table;
            index = (hash & 0x7FFFFFFF) % tab.length;
        }

        // Creates the new entry.
        tab[index] = new Entry2<V>(hash, key, value, tab[index]);
        // The new entry was pushed at the head of its bucket chain.
        size++;
        return null;
    }

    /**
     * Clears this hashtable so that it contains no keys.
     */
    public void clear()
    {
        // Capacity and threshold stay as they are; only the buckets and the count are reset.
        Entry2<V> tab[] = table;
        for (int index = tab.length; --index >= 0;) 
        {
            tab[index] = null;
        }

        size = 0;
    }

    /**
     * Creates a shallow copy of this <tt>ShortHashMap</tt> instance. All of the
     * values are copied.
     *
     * @return a clone of this <tt>ShortHashMap</tt> instance.
     */
    @Override
    public ShortHashMap<V> clone() 
    {
        ShortHashMap<V> t = null;
        Entry2<V>[] curCache = table;

        // The copy starts with the same capacity and load factor and gets its own entries through
        // put. Adding or removing keys in one map leaves the other alone, but the value objects
        // themselves are shared.
        t = new ShortHashMap<V>(curCache.length, loadFactor);

        Entry2<V> tab[] = curCache;
        for (int index = tab.length; --index >= 0;) 
        {
            Entry2<V> e = tab[index];
            while (e != null) 
            {
                t.put(e.key, e.value);
                e = e.next;
            }
        }

        return t;
    }

//	 ======================================================================
//	 Methods
//	 ======================================================================


    /**
     * Increases the capacity of and internally reorganizes this map, in
     * order to accommodate and access its entries more efficiently. This
     * method is called automatically when the number of keys in the map
     * reaches the threshold derived from its capacity and load factor.
     */
    public void rehash() 
    {
        int oldCapacity = table.length;
        Entry2<V>[] oldTable = table;

        // Below one million buckets the capacity roughly doubles, e.g. 11 becomes 23. Above that
        // it grows by a thousandth, e.g. 2,000,000 becomes 2,002,000.
        int newCapacity = oldCapacity < 1000000 ? (oldCapacity * 2 + 1) : oldCapacity + oldCapacity / 1000;

        Entry2[] newTable = new Entry2[newCapacity];
        // With load factor 0.75, a capacity of 23 gives threshold 17.
        threshold = (int) (newCapacity * loadFactor);
        table = newTable;

        for (int i = oldCapacity; i-- > 0;) 
        {
            for (Entry2<V> old = oldTable[i]; old != null;) 
            {
                Entry2<V> e = old;
                old = old.next;

                // Entries are relinked rather than copied, each landing at the head of its new
                // bucket, so chain order may reverse. Lookups do not depend on that order because
                // keys are unique.
                int index = (e.hash & 0x7FFFFFFF) % newCapacity;
                e.next = newTable[index];
                newTable[index] = e;
            }
        }
    }

}
