/*
 * Tests CachingFactory through a subclass that counts createValue calls. A value stays cached
 * while it is strongly reachable, and once the garbage collector clears it, the next get builds a
 * new one.
 */
package s2a.util;

import static org.junit.Assert.*;

import java.lang.ref.WeakReference;

import org.junit.Test;

public class CachingFactoryTest {

    private static class Factory extends CachingFactory<String, StringBuilder> {
        int created = 0;

        protected StringBuilder createValue(String key) {
            created++;
            return new StringBuilder(key);
        }
    }

    @Test
    public void keepsValueWhileHeldAndCreatesNewOneAfterCollection() throws Exception {
        // The ExecutorManager queue is shared, so the test counts from its size before
        // construction and expects exactly one more task after it.
        int queued = ExecutorManager.getInstance().getQueue().size();
        Factory factory = new Factory();
        assertEquals(queued + 1, ExecutorManager.getInstance().getQueue().size());
        StringBuilder a = factory.get("a");
        assertSame(a, factory.get("a"));
        assertNotSame(a, factory.get("b"));
        assertEquals(2, factory.created);

        WeakReference<StringBuilder> old = new WeakReference<StringBuilder>(a);
        a = null;
        // Up to 50 collections 20 ms apart, about one second in all, stopping as soon as the weak
        // reference clears.
        for (int i = 0; i < 50 && old.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(old.get());
        assertEquals("a", factory.get("a").toString());
        assertEquals(3, factory.created);
    }
}
