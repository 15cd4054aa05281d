/*
 * Implements a read-only NavigableSet that holds nothing. Every query answers as an empty set
 * would, every range or reversed view is the same instance, and every method that would change the
 * set throws UnsupportedOperationException with one shared message. No fields are kept, so all
 * instances behave alike.
 */
package s2a.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

/**
 * Пустое множество, поддерживающее все необходимые интерфейсы для чтения,
 * но не для изменения коллекции. Используется как пустое подмножество
 * {@link SingletonNavigableSet}.
 */
public final class EmptyNavigableSet<E> implements NavigableSet<E> {

    private static final String ILLEGAL_MESSAGE =
        "Попытка изменения неизменяемого множества";

    // <editor-fold defaultstate="collapsed" desc="NavigableSet">
    public E lower(E e) {
        // With no elements nothing lies below, at or above any argument, so all four navigation
        // queries return null.
        return null;
    }

    public E floor(E e) {
        return null;
    }

    public E ceiling(E e) {
        return null;
    }

    public E higher(E e) {
        return null;
    }

    public E pollFirst() {
        // Removing the first or last element counts as a write, so both poll methods throw.
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public E pollLast() {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public Iterator<E> iterator() {
        return Collections.<E>emptyIterator();
    }

    public NavigableSet<E> descendingSet() {
        // Reversing an empty set gives an empty set, so the same instance serves, and the
        // descending iterator is the ordinary empty one.
        return this;
    }

    public Iterator<E> descendingIterator() {
        return iterator();
    }

    public NavigableSet<E> subSet(E fromElement, boolean fromInclusive, E toElement,
        boolean toInclusive) {
        // Any sub-range of an empty set is empty, so all six range views return this instance
        // whatever the bounds.
        return this;
    }

    public NavigableSet<E> headSet(E toElement, boolean inclusive) {
        return this;
    }

    public NavigableSet<E> tailSet(E fromElement, boolean inclusive) {
        return this;
    }

    public SortedSet<E> subSet(E fromElement, E toElement) {
        return this;
    }

    public SortedSet<E> headSet(E toElement) {
        return this;
    }

    public SortedSet<E> tailSet(E fromElement) {
        return this;
    }

    public Comparator<? super E> comparator() {
        return null;
    }

    public E first() {
        // first and last throw NoSuchElementException, as SortedSet requires for an empty set.
        throw new NoSuchElementException();
    }

    public E last() {
        throw new NoSuchElementException();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Set">
    public int size() {
        return 0;
    }

    public boolean isEmpty() {
        return true;
    }

    public boolean contains(Object o) {
        return false;
    }

    public Object[] toArray() {
        return new Object[0];
    }

    public <T> T[] toArray(T[] a) {
        // Writes null into the first slot, when there is one, to mark where the zero elements end,
        // and returns the caller's array rather than a new one.
        if (a.length > 0) {
            a[0] = null;
        }
        return a;
    }

    public boolean add(E e) {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public boolean remove(Object o) {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public boolean containsAll(Collection<?> c) {
        // True only when c is empty, since any element of c would be missing here.
        return c.isEmpty();
    }

    public boolean equals(Object o) {
        // Equal to any empty Set whatever its class, as the Set equality rule requires.
        return (o instanceof Set) && ((Set) o).isEmpty();
    }

    public int hashCode() {
        // A Set hash is the sum of its element hashes, which is 0 for no elements, so this agrees
        // with equals.
        return 0;
    }

    public boolean addAll(Collection<? extends E> c) {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public void clear() {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public String toString() {
        return "[ ]";
    }
    // </editor-fold>

}
