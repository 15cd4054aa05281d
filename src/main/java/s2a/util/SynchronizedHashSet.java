/*
 * A Set backed by a HashSet inside Collections.synchronizedSet. Each overridden method delegates
 * to that wrapper, which locks itself for the single call. AbstractSet builds the inherited
 * methods, such as containsAll, addAll and equals, on top of these delegates.
 */
package s2a.util;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SynchronizedHashSet<E>
        extends AbstractSet<E>
        implements Set<E>, Cloneable, Serializable {

    /**
     * Not final because clone assigns a fresh wrapper to it.
     */
    private Set<E> backendSet;

    public SynchronizedHashSet() {
        backendSet = Collections.synchronizedSet(new HashSet<E>());
    }

    public SynchronizedHashSet(int initialCapacity) {
        backendSet = Collections.synchronizedSet(new HashSet<E>(initialCapacity));
    }

    /**
     * Copies c once, at construction; later changes to c are not seen.
     */
    public SynchronizedHashSet(Collection<? extends E> c) {
        backendSet = Collections.synchronizedSet(new HashSet<E>(c));
    }

    // <editor-fold defaultstate="collaps" desc="Set">
    public boolean add(E e) {
        return backendSet.add(e);
    }

    public void clear() {
        backendSet.clear();
    }

    public boolean contains(Object e) {
        return backendSet.contains(e);
    }

    public boolean isEmpty() {
        return backendSet.isEmpty();
    }

    public Iterator<E> iterator() {
        return backendSet.iterator();
    }

    public boolean remove(Object e) {
        return backendSet.remove(e);
    }

    public int size() {
        return backendSet.size();
    }

    public Object[] toArray() {
        return backendSet.toArray();
    }

    public <T> T[] toArray(T[] a) {
        return backendSet.toArray(a);
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone() alone would leave both sets on one backing set; a fresh synchronized copy
        // gives the clone its own. The copy iterates, so it holds the wrapper's lock.
        SynchronizedHashSet<E> newSet = (SynchronizedHashSet<E>) super.clone();
        // synchronizedSet's own methods lock this same wrapper, so an add or remove through it
        // waits until the copy has finished.
        synchronized (backendSet) {
            newSet.backendSet = Collections.synchronizedSet(new HashSet<E>(backendSet));
        }
        return newSet;
    }
    // </editor-fold>
}
