package s2a.util.filter;

/**
 * Аналог логического OR для списка фильтров.
 *
 * <p>Элемент удовлетворяет фильтру тогда и только тогда, когда он проходит хотя бы через один фильтр цепочки.
 *
 * @param <T> тип принимаемых данных.
 */
public class ORFilter<T> extends FilterList<T> {
  /** {@inheritDoc} */
  @Override
  public boolean accept(T o) {
    // Returns on the first accepting filter; an empty chain accepts nothing.
    for (Filter<T> f: filters)
      if (f.accept(o)) return true;
    return false;
  }
}
