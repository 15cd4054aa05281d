package s2a.util.filter;

import java.util.HashSet;
import java.util.Set;

/**
 * Класс, позволяющий фильтровать элементы множеств.
 * 
 * @param <T> тип принимаемых данных.
 */
public class FilterSet<T> {
  protected Filter<T> filter = null;
  protected Set<T> filtered = null;

  /**
   * Конструктор класса. Позволяет создавать экземпляр класс, задавая фильт, по которому будут
   * отбираться элементы множеств.
   *
   * @param filter задаваемый фильтр. Не должен быть null.
   *
   * @throws IllegalArgumentException если filter == null.
   */
  public FilterSet(Filter<T> filter) {
    // Checked here so that filter() never has to handle a missing filter.
    if (filter == null) {
      throw new IllegalArgumentException("Не задан фильтр для фильтрации узлов CFG");
    }
    this.filter = filter;
  }

  /**
   * Основной метод класса. Позволяет отфильтровать элементы переданного в метод множества.
   * 
   * <p>Любой переданный экземпляр множества, даже изменяемый, после выполнения метода
   * фильтрации остаётся неизменным - возвращаемое множество является копией переданного.
   * 
   * @param set отфильтровываемое множество. Значение null недопустимо.
   *
   * @return отфильтрованное множество.
   */
  public Set<T> filter(Set<T> set) {
    // Помещение в результат элементов по тестовому фильтру.
    filtered = new HashSet<T>();
    // A null set fails here with NullPointerException. The input is only read, and the result is
    // always a new HashSet.
    for (T e: set) {
      if (filter.accept(e)) {
        filtered.add(e);
      }
    }
    // The field is cleared before returning, so it is non-null only while filter() runs and the
    // instance keeps no reference to a past result.
    Set<T> result = filtered;
    filtered = null;
    return result;
  }
}
