/*
 * Tests SynchronizedHashSet and SynchronizedTreeSet. Concurrent adds from two threads are all
 * kept, clones are independent of their source, cloning works while another thread writes, and a
 * tree set clone keeps a reverse comparator.
 */
package s2a.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;

public class SynchronizedSetsTest {

    /**
     * Thread t adds t*1000 up to t*1000+999, so the two ranges are disjoint and any lost add
     * leaves fewer than 2000 elements; join makes the size check wait for both threads.
     */
    private static void addFromTwoThreads(final Set<Integer> set) throws Exception {
        Thread[] threads = new Thread[2];
        for (int t = 0; t < 2; t++) {
            final int offset = t * 1000;
            threads[t] = new Thread() {
                public void run() {
                    for (int i = 0; i < 1000; i++) {
                        set.add(offset + i);
                    }
                }
            };
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(2000, set.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hashSetKeepsAllAddsAndClonesIndependently() throws Exception {
        SynchronizedHashSet<Integer> set = new SynchronizedHashSet<Integer>();
        addFromTwoThreads(set);
        Set<Integer> clone = (Set<Integer>) set.clone();
        clone.remove(0);
        assertTrue(set.contains(0));
        assertEquals(1999, clone.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hashSetClonesWhileAnotherThreadWrites() throws Exception {
        final SynchronizedHashSet<Integer> set = new SynchronizedHashSet<Integer>();
        for (int i = 0; i < 10000; i++) {
            set.add(i);
        }
        // The writer only ever adds and removes -1, so every clone holds the 10000 base elements
        // and maybe -1; fewer would mean elements were lost while cloning.
        Thread writer = new Thread() {
            public void run() {
                while (!isInterrupted()) {
                    set.add(-1);
                    set.remove(-1);
                }
            }
        };
        writer.start();
        try {
            for (int i = 0; i < 100; i++) {
                assertTrue(((Set<Integer>) set.clone()).size() >= 10000);
            }
        } finally {
            // Stopping the writer in finally ends its loop even when an assertion fails.
            writer.interrupt();
            writer.join();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void treeSetKeepsComparatorThroughClone() throws Exception {
        addFromTwoThreads(new SynchronizedTreeSet<Integer>());

        SynchronizedTreeSet<Integer> set =
            new SynchronizedTreeSet<Integer>(Collections.<Integer>reverseOrder());
        set.addAll(Arrays.asList(1, 2, 3));
        assertEquals(Integer.valueOf(3), set.first());
        // In reverse order 3 comes before 2, so lower(2) is 3 and first is the largest element.
        assertEquals(Integer.valueOf(3), set.lower(2));
        assertEquals(Integer.valueOf(1), set.ceiling(1));

        SynchronizedTreeSet<Integer> clone = (SynchronizedTreeSet<Integer>) set.clone();
        assertEquals(Collections.<Integer>reverseOrder(), clone.comparator());
        // Polling the clone removes 3 from it alone: the original keeps three elements, and the
        // clone's first is then 2.
        assertEquals(Integer.valueOf(3), clone.pollFirst());
        assertEquals(3, set.size());
        assertEquals(Integer.valueOf(2), clone.first());
    }
}
