/*
 * Pairs a non-null object with an atomic count that starts at 1 for its creator. increment and
 * decrement return the new count, and the held object is never replaced.
 */
package s2a.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Класс обеспечивающий простейшую возможностю введения
 * семантики подсчёта ссылок для произвольного жбъекта Java.
 *
 */

public class ReferenceCounter<E> {

    private final AtomicInteger count = new AtomicInteger(1);
    private final E object;

    public ReferenceCounter(E object) {
        assert (object != null);
        this.object = object;
    }

    public int increment() {
        return count.incrementAndGet();
    }

    public int decrement() {
        assert count.get() >= 0;
        return count.decrementAndGet();
    }

    public int get() {
        return count.get();
    }

    public E getObject() {
        return object;
    }

}
