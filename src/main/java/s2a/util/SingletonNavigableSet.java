/*
 * A read-only NavigableSet holding exactly one element, ordered naturally by casting it to
 * Comparable. Navigation and range methods compare that element with the argument and return
 * either the element, null, this set or a new EmptyNavigableSet. Mutators throw
 * UnsupportedOperationException with ILLEGAL_MESSAGE; descending views and toArray throw it with
 * UNSUPPORTED_MESSAGE.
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
 * Специализированный класс-контейнер для хранения единственного объекта
 * типа <code>E</code>. Класс поддерживает все необходимые интерфейсы для чтения,
 * но не для изменения коллекции.
 */
public final class SingletonNavigableSet<E> implements NavigableSet<E> {

    /**
     * Message for every method that would change the set.
     */
    private static final String ILLEGAL_MESSAGE =
        "Попытка изменения неизменяемого множества";

    /**
     * Message for read methods left unimplemented.
     */
    private static final String UNSUPPORTED_MESSAGE =
        "Метод не реализован, поскольку в нём нет необходимости";

    /**
     * The only element; first and last both return it.
     */
    private final E e;

    /**
     * Конструктор по умолчанию.
     * @param e хранимое значение.
     */
    public SingletonNavigableSet(E e) {
        this.e = e;
    }

    /**
     * Вспомогательный метод, выполняющий сравнение двух значений.
     * @param e1 первый операнд;
     * @param e2 второй операнд.
     * @return целое число, знак которого определяет результат сравнения.
     */
    @SuppressWarnings("unchecked")
    private int compare(E e1, E e2) {
        // The element type must implement Comparable, or this cast throws ClassCastException; the
        // sign follows compareTo.
        return ((Comparable)e1).compareTo(e2);
    }

    // <editor-fold defaultstate="collapsed" desc="NavigableSet">
    @SuppressWarnings("unchecked")
    public E lower(E e) {
        // For element 5, lower(7) is 5 and lower(5) is null, since only a strictly smaller element
        // qualifies.
        return compare(this.e, e) < 0 ? this.e : null;
    }

    @SuppressWarnings("unchecked")
    public E floor(E e) {
        // For element 5, floor(5) is 5 and floor(4) is null.
        return compare(this.e, e) <= 0 ? this.e : null;
    }

    @SuppressWarnings("unchecked")
    public E ceiling(E e) {
        // For element 5, ceiling(5) is 5 and ceiling(6) is null.
        return compare(this.e, e) >= 0 ? this.e : null;
    }

    @SuppressWarnings("unchecked")
    public E higher(E e) {
        // For element 5, higher(4) is 5 and higher(5) is null.
        return compare(this.e, e) > 0 ? this.e : null;
    }

    public E pollFirst() {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public E pollLast() {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public Iterator<E> iterator() {
        // Each call gives a fresh iterator that yields the element once; a second next throws
        // NoSuchElementException.
        return new Iterator<E>() {
            private boolean hasNext = true;

            public boolean hasNext() {
                return hasNext;
            }

            public E next() {
                if (hasNext) {
                    hasNext = false;
                    return e;
                } else {
                    throw new NoSuchElementException();
                }
            }

            public void remove() {
                throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
            }
        };
    }

    public NavigableSet<E> descendingSet() {
        throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
    }

    public Iterator<E> descendingIterator() {
        throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
    }

    /**
     * Returns this set when the element passes both bounds, checking the lower bound first;
     * otherwise it returns a new empty set. For element 5, subSet(5,true,8,false) is this,
     * subSet(5,false,8,false) is empty, and subSet(1,true,5,false) is empty because 5 is not below
     * 5.
     */
    @SuppressWarnings("unchecked")
    public NavigableSet<E> subSet(E fromElement, boolean fromInclusive, E toElement,
        boolean toInclusive) {

        if (fromInclusive) {
            if (compare(e, fromElement) >= 0) {
                if (toInclusive) {
                    if (compare(e, toElement) <= 0) {
                        return this;
                    } else {
                        return new EmptyNavigableSet<E>();
                    }
                } else {
                    if (compare(e, toElement) < 0) {
                        return this;
                    } else {
                        return new EmptyNavigableSet<E>();
                    }
                }
            } else {
                return new EmptyNavigableSet<E>();
            }
        } else {
            if (compare(e, fromElement) > 0) {
                if (toInclusive) {
                    if (compare(e, toElement) <= 0) {
                        return this;
                    } else {
                        return new EmptyNavigableSet<E>();
                    }
                } else {
                    if (compare(e, toElement) < 0) {
                        return this;
                    } else {
                        return new EmptyNavigableSet<E>();
                    }
                }
            } else {
                return new EmptyNavigableSet<E>();
            }
        }
    }

    /**
     * For element 5, headSet(5,true) is this and headSet(5,false) is empty.
     */
    @SuppressWarnings("unchecked")
    public NavigableSet<E> headSet(E toElement, boolean inclusive) {

        if (inclusive) {
            if (compare(e, toElement) <= 0) {
                return this;
            } else {
                return new EmptyNavigableSet<E>();
            }
        } else {
            if (compare(e, toElement) < 0) {
                return this;
            } else {
                return new EmptyNavigableSet<E>();
            }
        }
    }

    /**
     * For element 5, tailSet(5,true) is this and tailSet(5,false) is empty.
     */
    @SuppressWarnings("unchecked")
    public NavigableSet<E> tailSet(E fromElement, boolean inclusive) {

        if (inclusive) {
            if (compare(e, fromElement) >= 0) {
                return this;
            } else {
                return new EmptyNavigableSet<E>();
            }
        } else {
            if (compare(e, fromElement) > 0) {
                return this;
            } else {
                return new EmptyNavigableSet<E>();
            }
        }
    }

    /**
     * Half-open range as SortedSet defines it: for element 5, subSet(5,6) is this and subSet(4,5)
     * is empty.
     */
    public SortedSet<E> subSet(E fromElement, E toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    /**
     * The bound is exclusive, so headSet(5) of element 5 is empty.
     */
    public SortedSet<E> headSet(E toElement) {
        return headSet(toElement, false);
    }

    /**
     * The bound is inclusive, so tailSet(5) of element 5 is this set.
     */
    public SortedSet<E> tailSet(E fromElement) {
        return tailSet(fromElement, true);
    }

    /**
     * Null means natural ordering, matching the Comparable cast in compare.
     */
    public Comparator<? super E> comparator() {
        return null;
    }

    public E first() {
        return e;
    }

    public E last() {
        return e;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Set">
    public int size() {
        return 1;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean contains(Object o) {
        // Tested with the element's equals, not with compare.
        return e.equals(o);
    }

    public Object[] toArray() {
        throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
    }

    public <T> T[] toArray(T[] a) {
        throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
    }

    public boolean add(E e) {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public boolean remove(Object o) {
        throw new UnsupportedOperationException(ILLEGAL_MESSAGE);
    }

    public boolean containsAll(Collection<?> c) {
        // An empty collection is always contained; a larger one only if each element is this one.
        int size = c.size();
        if (size > 1) {
            // frequency counts the elements equal to this one, so [5,5,5] gives 3 == 3, true, and
            // [5,5,6] gives 2 != 3, false.
            return Collections.frequency(c, e) == size;
        } else if (size == 1) {
            return contains(c.iterator().next());
        } else {
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Set)) {
            return false;
        }
        Collection<E> c = (Collection)o;
        if (c.size() != 1) {
            return false;
        }
        try {
            return c.iterator().next().equals(e);
        } catch (ClassCastException ex) {
            return false;
        } catch (NullPointerException ex) {
            return false;
        }
    }

    public int hashCode() {
        // Matches the Set rule that a set's hash is the sum of its elements' hashes, here just
        // one.
        return e.hashCode();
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
        // Formats with inner spaces, e.g. "[ 5 ]" for element 5.
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(e);
        sb.append(" ]");
        return sb.toString();
    }
    // </editor-fold>

}
