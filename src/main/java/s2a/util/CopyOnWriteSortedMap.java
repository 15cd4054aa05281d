package s2a.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

/**
 * Реализация SortedMap с механизмом "Копирования при записи" (Copy-on-write).
 */
public class CopyOnWriteSortedMap<K, V> implements SortedMap<K,V> {

    /**
     * Counted share of the backing map; several instances may point to the same counter until one
     * of them writes.
     */
    protected ReferenceCounter<SortedMap<K,V>> set = null;

    /**
     * Признак выданного изменяемого представления subMap: такая карта копируется сразу, а не
     * разделяется.
     */
    private boolean viewed = false;

    /**
     * Вспомогательная функция для копирования содержимого карт.
     * @param target карта-источник.
     * @return копия переданной карты.
     */
    private static <K, V> SortedMap<K,V> copy(SortedMap<K, V> target) {

        SortedMap<K, V> result;
        try {
            // The copy is built through the source's public no-arg constructor, or through its
            // Comparator constructor when the source has a comparator; a class without the needed
            // one makes this throw UnsupportedOperationException.
            Comparator<? super K> comparator = target.comparator();
            result = comparator == null ? target.getClass().newInstance()
                : target.getClass().getConstructor(Comparator.class).newInstance(comparator);
        } catch (ReflectiveOperationException ex) {
            throw new UnsupportedOperationException("Не удалось создать экземпляр класса <" +
                target.getClass() + ">", ex);
        }
        result.putAll(target);
        return result;
    }

    /**
     * Конструктор из SortedMap.
     * @param target значение, из которого будет инициализирован новый экземпляр.
     */
    public CopyOnWriteSortedMap(SortedMap<K, V> target) {

        assert target != null;

        // Copying keeps later changes to target out of this map.
        set = new ReferenceCounter<SortedMap<K, V>>(copy(target));
    }

    /**
     * Конструктор дублирования.
     * @param target копируемый экземпляр.
     */
    public CopyOnWriteSortedMap(CopyOnWriteSortedMap<K, V> target) {

        assert target != null;

        // Shares storage with target; nothing is copied until either side writes. Storage behind
        // a writable subMap view is copied at once, since the view writes without a copy.
        if (target.viewed) {
            set = new ReferenceCounter<SortedMap<K, V>>(copy(target.set.getObject()));
            return;
        }
        set = target.set;
        set.increment();
    }

    /**
     * Метод, выполняющий отключение от умного указателя.
     */
    protected void detach() {

        // A sole owner writes in place; a shared map is left to the other holders and replaced by
        // a private copy with a count of 1.
        int c = set.get();

        assert c >= 1;

        if (c == 1) {
            return;
        }
        set.decrement();
        set = new ReferenceCounter<SortedMap<K, V>>(copy(set.getObject()));
    }

    /**
     * Метод, выполняющий переподключение к умному указателю.
     */
    protected void reattach(CopyOnWriteSortedMap<K, V> target) {

        int c = set.get();

        assert c >= 1;

        // The old counter is decremented only while others still hold it.
        if (c > 1) {
            set.decrement();
        }
        set = target.set;
        set.increment();
    }

    /**
     * Вспомогательны метод, дающий доступ к неизменяемой обёртке.
     * @return неизменяемая обёртка.
     */
    private SortedMap<K, V> getImmutableWrapper() {
        return Collections.unmodifiableSortedMap(set.getObject());
    }

    // <editor-fold defaultstate="collaps" desc="SortedMap">
    @Override
    public Comparator<? super K> comparator() {
        return set.getObject().comparator();
    }

    @Override
    public SortedMap<K, V> subMap(K fromKey, K toKey) {
        // Detaches first because the returned view writes through to the backing map; from then on
        // that map is never shared.
        detach();
        viewed = true;
        return set.getObject().subMap(fromKey, toKey);
    }

    @Override
    public SortedMap<K, V> headMap(K toKey) {
        // Read-only view of the map held at this moment; after a later copy on write it no longer
        // tracks this instance.
        return getImmutableWrapper().headMap(toKey);
    }

    @Override
    public SortedMap<K, V> tailMap(K fromKey) {
        return getImmutableWrapper().tailMap(fromKey);
    }

    @Override
    public K firstKey() {
        return set.getObject().firstKey();
    }

    @Override
    public K lastKey() {
        return set.getObject().lastKey();
    }

    @Override
    public Set<K> keySet() {
        return getImmutableWrapper().keySet();
    }

    @Override
    public Collection<V> values() {
        return getImmutableWrapper().values();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return getImmutableWrapper().entrySet();
    }

    @Override
    public int size() {
        return set.getObject().size();
    }

    @Override
    public boolean isEmpty() {
        return set.getObject().isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return set.getObject().containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return set.getObject().containsValue(value);
    }

    @Override
    public V get(Object key) {
        return set.getObject().get(key);
    }

    @Override
    public V put(K key, V value) {
        detach();
        return set.getObject().put(key, value);
    }

    @Override
    public V remove(Object key) {
        detach();
        return set.getObject().remove(key);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {

        if (m.isEmpty()) {
            return;
        }

        // An empty map takes on the other map's storage instead of copying it, unless a subMap
        // view writes to that storage.
        if (isEmpty()
            && m instanceof CopyOnWriteSortedMap && !((CopyOnWriteSortedMap) m).viewed) {

            reattach((CopyOnWriteSortedMap)m);
            return;
        }

        detach();
        set.getObject().putAll(m);
    }

    @Override
    public void clear() {

        // Skipping here avoids a copy when nothing would change.
        if (isEmpty()) {
            return;
        }

        detach();
        set.getObject().clear();
    }

    @Override
    public boolean equals(Object o) {
        return set.getObject().equals(o);
    }

    @Override
    public int hashCode() {
        return set.getObject().hashCode();
    }

    @Override
    public String toString() {
        return set.getObject().toString();
    }
    // </editor-fold>

    @Override
    protected void finalize() throws Throwable {
        // Releases this instance's share of the counter.
        set.decrement();
    }
}
