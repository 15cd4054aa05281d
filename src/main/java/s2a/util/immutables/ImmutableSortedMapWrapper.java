/*
 * Read-only view of a sorted map that adds the SortedMap operations on top of ImmutableMapWrapper.
 * The target answers comparator, firstKey and lastKey, and the range views it returns are wrapped
 * again before they are handed out.
 */
package s2a.util.immutables;

import java.util.Comparator;
import java.util.SortedMap;

public class ImmutableSortedMapWrapper<K, V> extends ImmutableMapWrapper<K, V>
    implements SortedMap<K, V> {

  /**
   * This is the same object that is passed to super. It is kept with its SortedMap type so that
   * the sorted operations can be delegated to it.
   */
  private final SortedMap<K, ? extends V> sortedTarget;

  public ImmutableSortedMapWrapper(SortedMap<K, ? extends V> target) {
    super(target);
    sortedTarget = target;
  }

  @Override
  public Comparator<? super K> comparator() {
    return sortedTarget.comparator();
  }

  @Override
  public SortedMap<K, V> subMap(K fromKey, K toKey) {
    // Sub-views are wrapped again so they stay read-only; they are backed by sortedTarget, so later
    // changes to sortedTarget show in them.
    return new ImmutableSortedMapWrapper<K, V>(sortedTarget.subMap(fromKey, toKey));
  }

  @Override
  public SortedMap<K, V> headMap(K toKey) {
    return new ImmutableSortedMapWrapper<K, V>(sortedTarget.headMap(toKey));
  }

  @Override
  public SortedMap<K, V> tailMap(K fromKey) {
    return new ImmutableSortedMapWrapper<K, V>(sortedTarget.tailMap(fromKey));
  }

  @Override
  public K firstKey() {
    // On an empty target this throws NoSuchElementException, as the SortedMap contract requires;
    // lastKey behaves the same way.
    return sortedTarget.firstKey();
  }

  @Override
  public K lastKey() {
    return sortedTarget.lastKey();
  }
}
