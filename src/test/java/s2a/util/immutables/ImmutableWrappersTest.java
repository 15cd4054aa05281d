/*
 * Tests the immutable wrappers against live backing collections. Reads go through to the backing
 * list, set or TreeMap, including changes made after wrapping, while every write through a
 * wrapper, its views, iterators or entries throws UnsupportedOperationException.
 */
package s2a.util.immutables;

import static org.junit.Assert.*;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.Test;

public class ImmutableWrappersTest {

  /**
   * Passes only if write throws UnsupportedOperationException; any other exception escapes and
   * makes the test an error.
   */
  private static void assertRefused(Runnable write) {
    try {
      write.run();
      fail();
    } catch (UnsupportedOperationException ex) {
    }
  }

  @Test
  public void collectionViewsReadThroughAndRefuseWrites() {
    final List<Integer> list = new ArrayList<Integer>(Arrays.asList(1, 2));
    final Set<Integer> set = new HashSet<Integer>(list);
    final Collection<Integer> c = new ImmutableCollectionWrapper<Integer>(list);
    final Set<Integer> s = new ImmutableSetWrapper<Integer>(set);
    // Although added after wrapping, 3 is still seen by both wrappers.
    list.add(3);
    set.add(3);
    assertEquals(3, c.size());
    assertTrue(s.contains(3));
    assertEquals(set, s);

    for (final Collection<Integer> view : Arrays.asList(c, s)) {
      assertRefused(new Runnable() { public void run() { view.add(4); } });
      assertRefused(new Runnable() { public void run() { view.remove(1); } });
      assertRefused(new Runnable() { public void run() { view.clear(); } });
      final Iterator<Integer> i = view.iterator();
      // next is called first so that the iterator's remove can fail only for being a write, not
      // for lacking a current element.
      i.next();
      assertRefused(new Runnable() { public void run() { i.remove(); } });
    }
    // None of the refused writes reached the list.
    assertEquals(3, list.size());
  }

  @Test
  public void sortedMapViewReadsThroughAndRefusesWrites() {
    final TreeMap<String, Integer> map = new TreeMap<String, Integer>();
    map.put("a", 1);
    map.put("b", 2);
    map.put("c", 3);
    final SortedMap<String, Integer> view = new ImmutableSortedMapWrapper<String, Integer>(map);
    assertEquals(Integer.valueOf(2), view.get("b"));
    assertEquals("a", view.firstKey());
    assertEquals("c", view.lastKey());
    assertEquals(map.subMap("a", "c"), view.subMap("a", "c"));
    assertEquals(map.headMap("b"), view.headMap("b"));
    assertEquals(map.tailMap("b"), view.tailMap("b"));

    // An entry counts as present only when both key and value match, so ("a", 9) is absent.
    assertTrue(view.entrySet().contains(new AbstractMap.SimpleEntry<String, Integer>("a", 1)));
    assertFalse(view.entrySet().contains(new AbstractMap.SimpleEntry<String, Integer>("a", 9)));
    // Comparing in both directions checks that equality with the TreeMap's own entry set holds
    // either way round.
    assertEquals(map.entrySet(), view.entrySet());
    assertEquals(view.entrySet(), map.entrySet());

    assertRefused(new Runnable() { public void run() { view.put("d", 4); } });
    assertRefused(new Runnable() { public void run() { view.remove("a"); } });
    assertRefused(new Runnable() { public void run() { view.clear(); } });
    // Writes are refused through the range views, the key set and the values as well.
    assertRefused(new Runnable() { public void run() { view.tailMap("b").put("e", 5); } });
    assertRefused(new Runnable() { public void run() { view.keySet().remove("a"); } });
    assertRefused(new Runnable() { public void run() { view.values().clear(); } });
    final Iterator<Map.Entry<String, Integer>> i = view.entrySet().iterator();
    final Map.Entry<String, Integer> first = i.next();
    assertRefused(new Runnable() { public void run() { first.setValue(0); } });
    assertRefused(new Runnable() { public void run() { i.remove(); } });

    // The map is written directly after all this, and the view sees the new key and a size of 4.
    map.put("d", 4);
    assertEquals(Integer.valueOf(4), view.get("d"));
    assertEquals(4, view.size());
  }
}
