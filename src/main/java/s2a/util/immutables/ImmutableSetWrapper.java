/*
 * Set-typed read-only view whose behaviour all comes from ImmutableCollectionWrapper.
 */
package s2a.util.immutables;

import java.util.Set;

public class ImmutableSetWrapper<E> extends ImmutableCollectionWrapper<E>
    implements Set<E> {
  public ImmutableSetWrapper(Set<? extends E> target) {
    super(target);
  }
}
