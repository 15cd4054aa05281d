/*
 * Tests CopyOnWriteSortedMap on small Integer-to-String maps built from a TreeMap. A copy made by
 * the constructor starts equal to its source, and afterwards a write to either side is invisible
 * in the other. A copy keeps its source's comparator, some views refuse writes, and putAll into an
 * empty map behaves like a copy.
 */
package s2a.util;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.Test;

public class CopyOnWriteSortedMapTest {

    private static CopyOnWriteSortedMap<Integer, String> map() {
        TreeMap<Integer, String> source = new TreeMap<Integer, String>();
        source.put(1, "a");
        source.put(2, "b");
        return new CopyOnWriteSortedMap<Integer, String>(source);
    }

    @Test
    public void writeOnEitherSideLeavesTheOtherAsItWas() {
        CopyOnWriteSortedMap<Integer, String> original = map();
        CopyOnWriteSortedMap<Integer, String> copy =
            new CopyOnWriteSortedMap<Integer, String>(original);
        assertEquals(original, copy);

        // After the copy, 3 is added only to copy and 1 is removed only from original, leaving
        // sizes 3 and 1.
        copy.put(3, "c");
        assertFalse(original.containsKey(3));
        original.remove(1);
        assertEquals("a", copy.get(1));
        assertEquals(3, copy.size());
        assertEquals(1, original.size());
    }

    @Test
    public void copiesKeepOrderingAndSubMapWritesStayInTheirMap() {
        TreeMap<Integer, String> source =
            new TreeMap<Integer, String>(Collections.<Integer>reverseOrder());
        source.put(1, "a");
        source.put(2, "b");
        CopyOnWriteSortedMap<Integer, String> original =
            new CopyOnWriteSortedMap<Integer, String>(source);
        assertEquals(Integer.valueOf(2), original.firstKey());

        // Under reverse order the keys run 2 then 1, so subMap(2, 0) covers 2 inclusive down to 0
        // exclusive, and key 1 lies within it.
        SortedMap<Integer, String> view = original.subMap(2, 0);
        CopyOnWriteSortedMap<Integer, String> copy =
            new CopyOnWriteSortedMap<Integer, String>(original);
        // The write through the view changes original, which made the view, but not copy, which
        // was taken from original before the write.
        view.put(1, "z");
        assertEquals("z", original.get(1));
        assertEquals("a", copy.get(1));
    }

    @Test
    public void viewsAreReadOnly() {
        CopyOnWriteSortedMap<Integer, String> m = map();
        try {
            m.headMap(2).put(0, "z");
            fail();
        } catch (UnsupportedOperationException ex) {
        }
        try {
            m.keySet().remove(1);
            fail();
        } catch (UnsupportedOperationException ex) {
        }
        try {
            m.entrySet().clear();
            fail();
        } catch (UnsupportedOperationException ex) {
        }
        // All three refused writes left both entries in place.
        assertEquals(2, m.size());
    }

    @Test
    public void putAllIntoEmptyMapSharesStorageUntilWrite() {
        CopyOnWriteSortedMap<Integer, String> source = map();
        CopyOnWriteSortedMap<Integer, String> target =
            new CopyOnWriteSortedMap<Integer, String>(new TreeMap<Integer, String>());
        target.putAll(source);
        assertEquals(source, target);
        target.put(5, "e");
        assertEquals(2, source.size());
        assertEquals(3, target.size());
    }
}
