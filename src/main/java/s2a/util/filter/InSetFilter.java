package s2a.util.filter;

import java.util.Set;

/**
 * Фильтр, пропускающий из цепочки только элементы, содержащиеся в целевом множестве.
 *
 * @param <T> тип принимаемых данных.
 */
public class InSetFilter<T> implements Filter<T> {

  /**
   * Создание экземпляра фильтра.
   *
   * @param set фильтруемое множество.
   */
  public InSetFilter(Set<T> set) {
    // Stored by reference, not copied, so later changes to this set change what the filter
    // accepts.
    this.set = set;
  }

  /**
   * {@inheritDoc}
   *
   * <p>Фильтр пропускает значение тогда и только тогда, когда оно содержится в множестве, переданном
   * в конструктор
   */
  @Override
  public boolean accept(T o) {
    // Membership follows the set's own equality rules.
    return set.contains(o);
  }

  protected Set<T> set = null;
}
