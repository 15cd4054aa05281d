/*
 * Forwards all map queries to a wrapped map held by reference and throws
 * UnsupportedOperationException from each write method. Each of the three collection views is
 * wrapped in its own read-only wrapper on every call. Subclasses can reach target because the
 * field is protected.
 */
package s2a.util.immutables;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Неизменяемое представление карты: чтение обращается к target, поэтому изменения,
 * сделанные в target напрямую, видны; любая попытка изменения вызывает исключение,
 * а keySet, values и entrySet также неизменяемы.
 */
public class ImmutableMapWrapper<K, V> implements Map<K, V> {

  protected final Map<? extends K, ? extends V> target;

  public ImmutableMapWrapper(Map<? extends K, ? extends V> target) {
    // The assert runs only with assertions enabled; otherwise a null target is stored and the
    // first read fails with NullPointerException.
    assert(target != null);
    this.target = target;
  }

  @Override
  public int size() {
    return target.size();
  }

  @Override
  public boolean isEmpty() {
    return target.isEmpty();
  }

  @Override
  public boolean containsKey(Object key) {
    return target.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    return target.containsValue(value);
  }

  @Override
  public V get(Object key) {
    return target.get(key);
  }

  @Override
  public V put(K key, V value) {
    throw new UnsupportedOperationException(ImmutableCollectionWrapper.EXCEPTION_MESSAGE);
  }

  @Override
  public V remove(Object key) {
    throw new UnsupportedOperationException(ImmutableCollectionWrapper.EXCEPTION_MESSAGE);
  }

  @Override
  public void putAll(Map<? extends K, ? extends V> m) {
    throw new UnsupportedOperationException(ImmutableCollectionWrapper.EXCEPTION_MESSAGE);
  }

  @Override
  public void clear() {
    throw new UnsupportedOperationException(ImmutableCollectionWrapper.EXCEPTION_MESSAGE);
  }

  @Override
  public Set<K> keySet() {
    // A new wrapper on each call over target's own view; nothing is cached here.
    return new ImmutableSetWrapper<K>(target.keySet());
  }

  @Override
  public Collection<V> values() {
    return new ImmutableCollectionWrapper<V>(target.values());
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    return new ImmutableEntrySetWrapper<K, V>(target.entrySet());
  }

  @Override
  public boolean equals(Object o) {
    // equals and hashCode forward to target, so this wrapper equals any map equal to target and
    // hashes the same.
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
