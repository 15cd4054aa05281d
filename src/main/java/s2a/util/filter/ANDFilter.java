package s2a.util.filter;

/**
 * Аналог логического AND для списка фильтров.
 *
 * <p>Элемент удовлетворяет фильтру тогда и только тогда, когда он проходит через все фильтры цепочки. 
 *
 * @param <T> тип принимаемых данных.
 */
public class ANDFilter<T> extends FilterList<T> {
  /**
   * {@inheritDoc}
   * 
   * <p>Цепочка фильтров проверяет элемент на фильтры по очереди. Как только однин из фильтров не
   * пускает его, цепочка возвращает false. Если все фильтры пустили элемент, то цепочка
   * возвращает true.
   *
   * <p>В случае пустой цепочки этот метод всегда возвращает true.
   *
   */
  @Override
  public boolean accept(T o) {
    // Stops at the first filter that rejects, so later filters are not called; the order of
    // addFilter calls is the order of checks.
    for (Filter<T> f: filters)
      if (!f.accept(o)) return false;
    return true;
  }
}
