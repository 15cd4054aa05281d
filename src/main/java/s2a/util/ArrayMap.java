/*
 * Stores mappings as SimpleEntry objects in an ArrayList in insertion order. put scans the list to
 * update a matching key or appends a new entry, so each lookup costs time proportional to the
 * number of entries.
 */
package s2a.util;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Реализация Map на основе массива пар "ключ - значение" с линейным поиском
 * ключа. При небольшом числе элементов работает быстрее, чем HashMap.
 * Допускает ключи и значения, равные null.
 */
public class ArrayMap<K, V> extends AbstractMap<K, V>
        implements Cloneable, Serializable {

    /**
     * Пары в порядке добавления. Поиск, удаление и представления keySet и
     * values, унаследованные от AbstractMap, проходят по entrySet().
     */
    private final List<Map.Entry<K, V>> entries = new ArrayList<Map.Entry<K, V>>();

    public ArrayMap() {
    }

    public ArrayMap(Map<? extends K, ? extends V> m) {
        putAll(m);
    }

    @Override
    public V put(K key, V value) {
        // Keys match by equals, or both null, so one null key is allowed; put("a", 1) then
        // put("a", 2) returns 1 and leaves one entry holding 2.
        for (Map.Entry<K, V> e : entries) {
            K k = e.getKey();
            if (k == null ? key == null : k.equals(key)) {
                return e.setValue(value);
            }
        }
        entries.add(new AbstractMap.SimpleEntry<K, V>(key, value));
        return null;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A fresh view on each call, backed by the same list: its iterator's remove deletes from
        // the map, but add is refused by AbstractSet.
        return new AbstractSet<Map.Entry<K, V>>() {
            public Iterator<Map.Entry<K, V>> iterator() {
                return entries.iterator();
            }

            public int size() {
                return entries.size();
            }
        };
    }

    /**
     * Возвращает независимую копию: сами ключи и значения не клонируются.
     *
     * @return копия этого экземпляра.
     */
    @Override
    public Object clone() {
        // The constructor's putAll goes through put, so the copy gets new SimpleEntry objects and
        // setValue on its entries leaves this map unchanged.
        return new ArrayMap<K, V>(this);
    }
}
