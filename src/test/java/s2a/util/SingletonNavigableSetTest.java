/*
 * Tests a SingletonNavigableSet holding 5. It covers navigation queries, range views that are
 * either the set itself or empty, and refusal of every write, including writes through views and
 * iterators.
 */
package s2a.util;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.NavigableSet;

import org.junit.Test;

public class SingletonNavigableSetTest {

    private final SingletonNavigableSet<Integer> set = new SingletonNavigableSet<Integer>(5);

    @Test
    public void navigationAnswersAsNamed() {
        // lower and higher are strict while floor and ceiling include 5, so lower(5) is null but
        // lower(6) is 5.
        assertNull(set.lower(5));
        assertEquals(Integer.valueOf(5), set.lower(6));
        assertEquals(Integer.valueOf(5), set.floor(5));
        assertNull(set.floor(4));
        assertEquals(Integer.valueOf(5), set.ceiling(5));
        assertNull(set.ceiling(6));
        assertNull(set.higher(5));
        assertEquals(Integer.valueOf(5), set.higher(4));
    }

    @Test
    public void rangeViewsAreTheSetOrEmpty() {
        // headSet(5) excludes its bound, so it is empty and equal to Collections.emptySet, whereas
        // headSet(5, true) is the very same instance.
        assertTrue(set.headSet(5).isEmpty());
        assertEquals(Collections.emptySet(), set.headSet(5));
        assertSame(set, set.headSet(5, true));
        assertTrue(set.subSet(1, 5).isEmpty());
        assertTrue(set.tailSet(6).isEmpty());
        assertTrue(set.subSet(1, 6).contains(5));
        assertTrue(set.subSet(5, false, 6, true).isEmpty());

        NavigableSet<Integer> empty = set.tailSet(6, true);
        // Even the empty view answers floor with null and first with NoSuchElementException.
        assertNull(empty.floor(5));
        assertFalse(empty.iterator().hasNext());
        try {
            empty.first();
            fail();
        } catch (java.util.NoSuchElementException ex) {
        }
    }

    @Test
    public void mutatorsThrow() {
        try {
            set.add(6);
            fail();
        } catch (UnsupportedOperationException ex) {
        }
        try {
            set.headSet(5).add(1);
            fail();
        } catch (UnsupportedOperationException ex) {
        }
        try {
            // remove must throw UnsupportedOperationException even though next was never called.
            set.iterator().remove();
            fail();
        } catch (UnsupportedOperationException ex) {
        }
    }
}
