package s2a.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Класс обеспечивающий простейшую возможностю введения
 * семантики подсчёта ссылок для произвольного жбъекта Java.
 *
 */

public class ReferenceCounter<E> {

    /**
     * Starts at 1, counting the holder that creates the counter.
     */
    private final AtomicInteger c = new AtomicInteger(1);
    private final E o;

    public ReferenceCounter(E o) {
        assert (o != null);
        this.o = o;
    }

    public int increment() {
        return c.incrementAndGet();
    }

    public int decrement() {
        assert c.get() >= 0;
        return c.decrementAndGet();
    }

    public int get() {
        return c.get();
    }

    public E getObject() {
        return o;
    }

}
