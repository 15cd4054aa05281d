package s2a.util.filter;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Абстрактный класс цепочки фильтров.
 * 
 * @param <T> тип принимаемых данных.
 */
public abstract class FilterList<T> implements Filter<T> {

  /**
   * Переданный фильтр добавляется в конец списка фильтров в цепочке.
   *
   * @param filter добавляемый фильтр. Не может быть null.
   * 
   * @return this.
   */
  public FilterList<T> addFilter(Filter<T> filter) {
    // The list keeps insertion order, which AND and OR chains use as the order of checks. Adding
    // the same filter twice keeps both entries.
    filters.add(filter);
    return this;
  }
  
  /** 
   * Очистка списка фильтров: после выполнения спиок фильтров будет пустым.
   * 
   * @return this.
   */
  public FilterList<T> clearFilters() {
    filters.clear();
    return this;
  }
  
  /**
   * Удаление фильтра из цепочки.
   *
   * @param filter удаляемый фильтр.
   *
   * @return this.
   */
  public FilterList<T> removeFilter(Filter<T> filter) {
    // Removes only the first equal entry, so a filter added twice stays in the chain once.
    filters.remove(filter);
    return this;
  }
  
  /**
   * Список фильтров, использующихся для создания композитных фильтров: конъюнкция или
   * дизъюнкция. Изначально пуст.
   */
  protected final Collection<Filter<T>> filters = new LinkedList<Filter<T>>();
}
