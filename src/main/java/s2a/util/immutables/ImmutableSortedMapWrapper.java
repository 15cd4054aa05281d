package s2a.util.immutables;

import java.util.Comparator;
import java.util.SortedMap;

public class ImmutableSortedMapWrapper<K, V> extends ImmutableMapWrapper<K, V>
    implements SortedMap<K, V> {

  /**
   * Kept as a SortedMap for the calls below that only a sorted map supports.
   */
  private final SortedMap<K, ? extends V> t;

  public ImmutableSortedMapWrapper(SortedMap<K, ? extends V> target) {
    super(target);
    t = target;
  }

  @Override
  public Comparator<? super K> comparator() {
    return t.comparator();
  }

  @Override
  public SortedMap<K, V> subMap(K fromKey, K toKey) {
    // Sub-views are wrapped again so they stay read-only; they are backed by t, so later changes
    // to t show in them.
    return new ImmutableSortedMapWrapper<K, V>(t.subMap(fromKey, toKey));
  }

  @Override
  public SortedMap<K, V> headMap(K toKey) {
    return new ImmutableSortedMapWrapper<K, V>(t.headMap(toKey));
  }

  @Override
  public SortedMap<K, V> tailMap(K fromKey) {
    return new ImmutableSortedMapWrapper<K, V>(t.tailMap(fromKey));
  }

  @Override
  public K firstKey() {
    // On an empty map this throws NoSuchElementException, as SortedMap requires.
    return t.firstKey();
  }

  @Override
  public K lastKey() {
    return t.lastKey();
  }
}
