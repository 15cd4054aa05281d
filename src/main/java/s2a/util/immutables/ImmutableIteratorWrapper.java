/*
 * Iterator view that forwards hasNext and next to the target but refuses remove, so no element can
 * be deleted through it.
 */
package s2a.util.immutables;

import java.util.Iterator;

public class ImmutableIteratorWrapper<E> implements Iterator<E> {
  private final Iterator<? extends E> target;

  public ImmutableIteratorWrapper(Iterator<? extends E> target) {
    this.target = target;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException(
        "Попытка использования итератора на чтение для удаления");
  }

  @Override
  public E next() {
    return target.next();
  }

  @Override
  public boolean hasNext() {
    return target.hasNext();
  }
}
