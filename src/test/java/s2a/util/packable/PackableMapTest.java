/*
 * Checks two map classes against java.util.Map behaviour: PackableMap is compared with a HashMap
 * as it grows, after removals with a null key and a pack, and through a clone, while ArrayMap is
 * tested through its views.
 */
package s2a.util.packable;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import s2a.util.ArrayMap;

public class PackableMapTest {

    @Test
    @SuppressWarnings("unchecked")
    public void answersAsHashMapThroughGrowthPackAndClone() throws Exception {
        PackableMap<String, Integer> map = new PackableMap<String, Integer>();
        Map<String, Integer> expected = new HashMap<String, Integer>();
        // Equality is asserted after every put, so each size from one to six entries is compared.
        for (int i = 0; i < 6; i++) {
            map.put("k" + i, i);
            expected.put("k" + i, i);
            assertEquals(expected, map);
        }
        // After these removals the entries left are k4, k5 and the null key.
        map.put(null, null);
        map.remove("k0");
        map.remove("k1");
        map.remove("k2");
        map.remove("k3");
        expected.put(null, null);
        expected.keySet().removeAll(Arrays.asList("k0", "k1", "k2", "k3"));
        // Pack runs after the removals, so equality, hashCode and lookups are checked on the
        // packed state.
        map.pack();
        assertEquals(expected, map);
        assertEquals(expected.hashCode(), map.hashCode());
        assertTrue(map.containsKey(null));
        assertTrue(map.containsValue(5));

        // The original is changed and then cleared, so the clone must keep its own entries.
        PackableMap<String, Integer> clone = (PackableMap<String, Integer>) map.clone();
        map.put("k4", 40);
        map.clear();
        assertEquals(expected, clone);
        assertTrue(map.isEmpty());
    }

    @Test
    public void arrayMapIsAFullMap() {
        ArrayMap<String, Integer> map = new ArrayMap<String, Integer>();
        assertNull(map.put("a", 1));
        assertEquals(Integer.valueOf(1), map.put("a", 2));
        map.put("b", 3);
        map.put("c", 4);
        map.keySet().remove("b");
        // Removing value 4 through the values view drops the c entry, leaving only a.
        map.values().remove(4);
        assertEquals(1, map.size());
        assertEquals(Integer.valueOf(2), map.get("a"));
        assertNull(map.get("b"));
        // setValue on an iterated entry must change the map itself, as toString shows.
        map.entrySet().iterator().next().setValue(5);
        assertEquals("{a=5}", map.toString());
    }
}
