package s2a.util;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Синхронизированное представление TreeSet
 * @param <E> the type of elements maintained by this set
 */
public class SynchronizedTreeSet <E>
        extends AbstractSet<E>
        implements NavigableSet<E>, Cloneable, Serializable
{

  /**
   * All access goes through this set's lock. Methods inherited from AbstractSet, such as addAll,
   * removeAll, equals and toString, call add, remove or iterator one element at a time, so each
   * step locks on its own and the whole operation is not atomic. The field is not final because
   * clone replaces it.
   */
  private NavigableSet<E> backendSet;

  /**
   * Создаёт пустое множество, упорядоченное в соответствии с
   * естественным упорядочиванием его элементов. Все элементы, вставляемые в
   * множество, должны реализовывать интерфейс {@link Comparable}.
   * Кроме того, все такие элементы должны быть <i>взаимно сравнимы</i>:
   * {@code e1.compareTo(e2)} не должен вызывать {@code ClassCastException}
   * для элементов {@code e1} и {@code e2} в множестве.
   * Попытка добавить элемент, нарушающий
   * это ограничение (например, попытка добавить строку
   * в множество, элементами которого являются целочисленные значения),
   * приведёт к возникновению исключительной ситуации {@code ClassCastException}.
   */
  public SynchronizedTreeSet() {
    backendSet = new TreeSet<E>();
  }

  /**
   * Создаёт пустое множество, упорядоченное в соответствии с
   * заданным компаратором. Все элементы, вставляемые в множество,
   * должны <i>взаимно сравниваться</i> с использованием указанного
   * компаратора
   * ({@code comparator.compare(e1, e2)} не должен вызывать
   * {@code ClassCastException} для элементов {@code e1}
   * и {@code e2} в множестве).
   *
   * @param comparator Компаратор, который будется использоваться
   *                   для упорядочивания элементов множества.
   *                   Если равен значению {@code null}, при сравнении
   *                   будет использоваться естественное упорядочивание
   *                   элементов.
   */
  public SynchronizedTreeSet(Comparator<? super E> comparator) {
    backendSet = new TreeSet<E>(comparator);
  }

  /**
   * Создаёт новое множество, содержащее элементы указанной коллекции,
   * упорядоченное в соответствии с естественным упорядочением его элементов.
   * Все элементы, вставляемые в множество, должны реализовывать интерфейс
   * {@link Comparable}.
   * Кроме того, все такие элементы должны быть <i>взаимно сравнимы</i>:
   * {@code e1.compareTo(e2)} не должен вызывать
   * исключительной ситуации {@code ClassCastException}
   * для элементов {@code e1} и {@code e2} в множестве.
   * Если указанная коллекция содержит элементы, которые
   * нельзя сравнить с остальными, это приведёт к возникновению исключительной
   * ситуации
   * {@code ClassCastException}.
   *
   * @param c Коллекция, элементы которой будут входить в создаваемое множество.
   * @throws ClassCastException   Если невозможно взаимное сравнение
   *                              элементов полученной коллекции.
   * @throws NullPointerException Если указанная коллекция имеет
   *                              значение {@code null}.
   */
  public SynchronizedTreeSet(Collection<? extends E> c) {
    // c is typed as Collection, so natural ordering is used even when c is itself a SortedSet with
    // its own comparator.
    backendSet = new TreeSet<E>(c);
  }

  public synchronized boolean add(E e) {
    return backendSet.add(e);
  }

  public synchronized void clear() {
    backendSet.clear();
  }

  public synchronized boolean contains(Object e) {
    return backendSet.contains(e);
  }

  public synchronized boolean isEmpty() {
    return backendSet.isEmpty();
  }

  /**
   * Only obtaining the iterator holds the lock. Stepping through it, or calling its remove, works
   * on the backing tree without the lock.
   */
  public synchronized Iterator<E> iterator() {
    return backendSet.iterator();
  }

  public synchronized boolean remove(Object e) {
    return backendSet.remove(e);
  }

  public synchronized int size() {
    return backendSet.size();
  }

  public synchronized Object[] toArray() {
    return backendSet.toArray();
  }

  public synchronized <T> T[] toArray(T[] a) {
    return backendSet.toArray(a);
  }

  public synchronized Comparator<? super E> comparator() {
    return backendSet.comparator();
  }

  /**
   * Throws NoSuchElementException on an empty set, while pollFirst and pollLast return null
   * instead.
   */
  public synchronized E first() {
    return backendSet.first();
  }

  public synchronized E last() {
    return backendSet.last();
  }

  /**
   * Views returned here and by headSet, tailSet and descendingSet are backed by the same tree but
   * do not take this set's lock.
   */
  public synchronized SortedSet<E> subSet(E fromElement, E toElement) {
    return backendSet.subSet(fromElement, toElement);
  }

  public synchronized SortedSet<E> headSet(E toElement) {
    return backendSet.headSet(toElement);
  }

  public synchronized SortedSet<E> tailSet(E fromElement) {
    return backendSet.tailSet(fromElement);
  }

  public synchronized NavigableSet<E> descendingSet() {
    return backendSet.descendingSet();
  }

  public synchronized Iterator<E> descendingIterator() {
    return backendSet.descendingIterator();
  }

  /**
   * lower, higher, floor and ceiling return null when no such element exists.
   */
  public synchronized E lower(E e) {
    return backendSet.lower(e);
  }

  public synchronized E higher(E e) {
    return backendSet.higher(e);
  }

  public synchronized E floor(E e) {
    return backendSet.floor(e);
  }

  public synchronized E ceiling(E e) {
    return backendSet.ceiling(e);
  }

  public synchronized NavigableSet<E> subSet(E fromElement, boolean fromInclusive,
                                             E toElement,   boolean toInclusive) {
    return backendSet.subSet(fromElement, fromInclusive, toElement, toInclusive);
  }

  public synchronized NavigableSet<E> headSet(E toElement, boolean inclusive) {
    return backendSet.headSet(toElement, inclusive);
  }

  public synchronized NavigableSet<E> tailSet(E fromElement, boolean inclusive) {
    return backendSet.tailSet(fromElement, inclusive);
  }

  public synchronized E pollFirst() {
    return backendSet.pollFirst();
  }

  public synchronized E pollLast() {
    return backendSet.pollLast();
  }

  /**
   * Возвращает клон этого экземпляра {@code SynchronizedTreeSet}.
   * (Сами элементы не клонируются.)
   *
   * @return клон этого экземпляра {@code SynchronizedTreeSet}.
   */
  public synchronized Object clone() throws CloneNotSupportedException {
    // super.clone copies only the field reference, so without the next line both sets would share
    // one tree.
    SynchronizedTreeSet<E> newSet = (SynchronizedTreeSet<E>) super.clone();
    // backendSet is statically a SortedSet, so the TreeSet(SortedSet) constructor is chosen and
    // the comparator is kept. Holding the lock gives a consistent copy; the elements themselves
    // are shared.
    newSet.backendSet = new TreeSet<E>(backendSet);
    return newSet;
  }

}
