package s2a.util.func;

/**
 * Бинарное отображение, преобразущее значения типов X и Y в значение типа Z.
 * 
 * @param <X> тип левого аргумента отображения.
 * @param <Y> тип правого аргумента отображения.
 * @param <Z> тип результата отображения.
 */
public interface Lambda2<X, Y, Z> {
  /**
   * In foldl, X is the accumulator and Y the current element.
   */
  public Z apply(X l, Y r);
}
