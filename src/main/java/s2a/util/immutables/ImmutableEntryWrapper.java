/*
 * Forwards every read and the equality methods to one wrapped entry, and refuses the only write,
 * setValue, with the message ImmutableCollectionWrapper defines.
 */
package s2a.util.immutables;

import java.util.Map;

/**
 * Неизменяемое представление элемента карты: getKey и getValue обращаются к target,
 * setValue вызывает исключение, а равенство определяется обёрнутым элементом, так что
 * обёртка совпадает с собственными элементами карты.
 */
public class ImmutableEntryWrapper<K, V> implements Map.Entry<K, V> {

  private final Map.Entry<? extends K, ? extends V> target;

  public ImmutableEntryWrapper(Map.Entry<? extends K, ? extends V> target) {
    this.target = target;
  }

  @Override
  public K getKey() {
    return target.getKey();
  }

  @Override
  public V getValue() {
    return target.getValue();
  }

  @Override
  public V setValue(V value) {
    throw new UnsupportedOperationException(ImmutableCollectionWrapper.EXCEPTION_MESSAGE);
  }

  @Override
  public boolean equals(Object o) {
    // Comparing by the wrapped entry lets a wrapper match a plain entry with the same key and
    // value, and hashCode forwards too, so both stay consistent in hashed collections.
    return target.equals(o);
  }

  @Override
  public int hashCode() {
    return target.hashCode();
  }

  @Override
  public String toString() {
    return target.toString();
  }
}
