/*
 * Read-only view of a map's entry set whose iterator hands out wrapped entries. The contains,
 * containsAll and equals methods are reimplemented so that each probe entry is wrapped in the same
 * way before the target set is asked.
 */
package s2a.util.immutables;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ImmutableEntrySetWrapper<K, V>
    extends ImmutableSetWrapper<Map.Entry<K, V>> {

  @SuppressWarnings({"unchecked", "rawtypes"})
  protected ImmutableEntrySetWrapper(
      Set<? extends Map.Entry<? extends K, ? extends V>> target) {
    // The raw cast turns a set whose entries have wildcard key and value types into the entry set
    // the superclass expects.
    super((Set) target);
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean contains(Object o) {
    // Anything that is not a Map.Entry counts as absent, and the target is not queried.
    if (!(o instanceof Map.Entry)) {
        return false;
    }
    return target.contains(new ImmutableEntryWrapper<K, V>((Map.Entry<K, V>)o));
  }

  @Override
  public boolean containsAll(Collection<?> c) {
    Iterator<?> e = c.iterator();
    while (e.hasNext()) {
      if (!contains(e.next())) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof Set)) {
      return false;
    }
    @SuppressWarnings("unchecked")
    Set<Map.Entry<K, V>> s = (Set<Map.Entry<K, V>>) o;
    // Equal sizes, plus every entry of s being found here, means that both sets hold the same
    // entries.
    if (s.size() != this.target.size()) {
      return false;
    }

    return containsAll(s);
  }

  @Override
  public Iterator<Map.Entry<K, V>> iterator() {
    return new ImmutableEntrySetIteratorWrapper<K, V>(target.iterator());
  }

  @Override
  public <T> T[] toArray(T[] a) {
    throw new UnsupportedOperationException("Не реализовано");
  }

  @Override
  public Object[] toArray() {
    throw new UnsupportedOperationException("Не реализовано");
  }
}
