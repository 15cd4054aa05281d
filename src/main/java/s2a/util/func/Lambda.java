package s2a.util.func;

/**
 * Отображение, преобразующее значения типа X в значения типа Y.
 * 
 * @param <X> тип значения отображаемого в Y.
 * @param <Y> тип значения.
 */
public interface Lambda<X, Y> {
  /**
   * X is the argument type and Y the result type.
   */
  Y apply(X l);
}
