/*
 * A Map that forwards every operation to an inner map, kept as an ArrayMap while it holds at most
 * four entries and replaced by a HashMap copy once put or putAll grows it past four. The mode
 * field and innerMap are always changed together, so mode names the type of the current inner map.
 * Removing entries never switches back on its own; a hashed map returns to ArrayMap only when
 * pack() is called and the size is four or less.
 */
package s2a.util.packable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import s2a.util.ArrayMap;

/**
 * Реалиазция Map, которая автоматически переключается в структуру HashMap при
 * превышении порогового размера коллекции, и использует более быструю ArrayMap
 * при небольших размерах коллекции.
 */
public class PackableMap<K, V> 
        implements Map<K, V>, Cloneable, Serializable, Packable {
    
    private enum PackableMapMode {
        ARRAY, HASH;
    }
    
    /**
     * With this value, inserting a fifth distinct key makes the size 5, which is greater than 4,
     * so checkSize switches to HASH.
     */
    private static final int THRESHOLD_SIZE = 4;
    private Map<K, V> innerMap = null;
    private PackableMapMode mode = null;
    
    public PackableMap() {
        mode = PackableMapMode.ARRAY;
        innerMap = new ArrayMap<K, V>();
    }

    /**
     * The starting mode follows the source size: a source with 5 entries is copied into a HashMap,
     * and one with 4 entries into an ArrayMap.
     */
    public PackableMap(Map<? extends K, ? extends V> m) {
        if (m.size() > THRESHOLD_SIZE) {
            mode = PackableMapMode.HASH;
            innerMap = new HashMap<K, V>(m);
        } else {
            mode = PackableMapMode.ARRAY;
            innerMap = new ArrayMap<K, V>(m);
        }
    }
    
    /**
     * Called after each insertion. Checking mode first means a map already in HASH mode is not
     * copied again.
     */
    private void checkSize() {
        if (mode == PackableMapMode.ARRAY && innerMap.size() > THRESHOLD_SIZE) {
            mode = PackableMapMode.HASH;
            innerMap = new HashMap<K, V>(innerMap);
        }
    }
    
    public void pack() {
        if (mode == PackableMapMode.HASH && innerMap.size() <= THRESHOLD_SIZE) {
            mode = PackableMapMode.ARRAY;
            innerMap = new ArrayMap<K, V>(innerMap);
        }
    }

    public void clear() {
        innerMap.clear();
    }

    public boolean containsKey(Object key) {
        return innerMap.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return innerMap.containsValue(value);
    }

    /**
     * A view taken before a mode switch belongs to the replaced inner map, not the new one.
     */
    public Set<Entry<K, V>> entrySet() {
        return innerMap.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return innerMap.equals(o);
    }

    public V get(Object key) {
        return innerMap.get(key);
    }

    @Override
    public int hashCode() {
        return innerMap.hashCode();
    }

    public boolean isEmpty() {
        return innerMap.isEmpty();
    }

    public Set<K> keySet() {
        return innerMap.keySet();
    }

    public V put(K key, V value) {
        V result = innerMap.put(key, value);
        checkSize();
        return result;
    }

    public void putAll(Map<? extends K, ? extends V> m) {
        innerMap.putAll(m);
        checkSize();
    }

    /**
     * Neither remove nor clear calls checkSize or pack, so a map that shrinks stays in HASH mode.
     */
    public V remove(Object key) {
        return innerMap.remove(key);
    }

    public int size() {
        return innerMap.size();
    }

    public Collection<V> values() {
        return innerMap.values();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field, so both maps would share innerMap; it is replaced below
        // with a copy of the same type.
        PackableMap<K, V> newMap = (PackableMap<K, V>) super.clone();
        if (innerMap instanceof ArrayMap) {
            newMap.innerMap = (ArrayMap<K, V>) ((ArrayMap) innerMap).clone();
        } else if (innerMap instanceof HashMap) {
            newMap.innerMap = (HashMap<K, V>) ((HashMap) innerMap).clone();
        } else {
            // Unknown state
            throw new IllegalStateException("Недопустимое состояние при попытке клонирования");
        }
        return newMap;
    }
}
