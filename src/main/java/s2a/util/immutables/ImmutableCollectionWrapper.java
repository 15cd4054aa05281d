/*
 * Gives a read-only view of another collection. Queries such as size, contains, containsAll,
 * isEmpty, toString, hashCode and equals are forwarded to the wrapped target. Every mutator (add,
 * addAll, remove, removeAll, retainAll, clear) throws UnsupportedOperationException. Iteration
 * goes through ImmutableIteratorWrapper, so the target cannot be changed through an iterator
 * either. No copy is made, so changes that the target's owner makes show through the view.
 */
package s2a.util.immutables;

import java.util.Collection;
import java.util.Iterator;

public class ImmutableCollectionWrapper<E> implements Collection<E> {

  protected static final String EXCEPTION_MESSAGE =
      "Попытка изменения неизменяемой коллекции";
  /**
   * The wildcard lets a collection of a subtype of E be seen as a collection of E; this holds up
   * because nothing is ever added through the view.
   */
  protected final Collection<? extends E> target;

  public ImmutableCollectionWrapper(Collection<? extends E> target) {
    // This check runs only when assertions are enabled; otherwise a null target fails later, on
    // the first forwarded call.
    assert(target != null);
    this.target = target;
  }

  @Override
  public String toString() {
    return target.toString();
  }

  @Override
  public <T> T[] toArray(T[] a) {
    throw new UnsupportedOperationException("Не реализовано");
  }

  @Override
  public Object[] toArray() {
    throw new UnsupportedOperationException("Не реализовано");
  }

  @Override
  public int size() {
    return target.size();
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
  }

  @Override
  public boolean remove(Object o) {
    throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
  }

  @Override
  public Iterator<E> iterator() {
    return new ImmutableIteratorWrapper<E>(target.iterator());
  }

  @Override
  public boolean isEmpty() {
    return target.isEmpty();
  }

  @Override
  public int hashCode() {
    return target.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    return target.equals(o);
  }

  @Override
  public boolean containsAll(Collection<?> c) {
    return target.containsAll(c);
  }

  @Override
  public boolean contains(Object o) {
    return target.contains(o);
  }

  @Override
  public void clear() {
    throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
  }

  @Override
  public boolean add(E e) {
    throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
  }
}
