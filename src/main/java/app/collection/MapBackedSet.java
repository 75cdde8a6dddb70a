/*
 * Implements a Set by storing each element as both key and value in a public HashMap, so each
 * operation delegates to that map and iteration walks its values.
 */
package app.collection;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Set backed by a HashMap that maps each element to itself.
 */
public class MapBackedSet<E> extends AbstractSet<E> {
  public final HashMap<E, E> map = new HashMap<E, E>();

  @Override
  public boolean add(E o) {
    // Checks before putting, so a duplicate still replaces the stored equal element but reports
    // false.
    boolean added = !map.containsKey(o);
    map.put(o, o);
    return added;
  }

  @Override
  public void clear() {
    map.clear();
  }

  @Override
  public boolean contains(Object o) {
    return map.containsKey(o);
  }

  @Override
  public boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public Iterator<E> iterator() {
    return map.values().iterator();
  }

  @Override
  public boolean remove(Object o) {
    return map.remove(o) != null;
  }

  @Override
  public int size() {
    return map.size();
  }
}
