/*
 * Wraps each entry taken from the target iterator in ImmutableEntryWrapper; remove still throws
 * through the inherited behaviour.
 */
package s2a.util.immutables;

import java.util.Iterator;
import java.util.Map;

public class ImmutableEntrySetIteratorWrapper<K, V>
    extends ImmutableIteratorWrapper<Map.Entry<K, V>> {

  protected ImmutableEntrySetIteratorWrapper(
      Iterator<? extends Map.Entry<K, V>> target) {
    super(target);
  }

  @Override
  public Map.Entry<K, V> next() {
    return new ImmutableEntryWrapper<K, V>(super.next());
  }
}
