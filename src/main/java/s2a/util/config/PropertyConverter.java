package s2a.util.config;

import java.util.Arrays;

/**
 * Конвертер значений в предопределенные классы: {@code Long, Integer, Boolean, List}.
 */
public final class PropertyConverter {

  private PropertyConverter() {
  }

  /**
   * Конвертирует <code>String obj</code> в число, {@code Boolean} или список
   * слов, разделённых пробелами. В иных
   * случаях результирующий объект совпадёт с исходным объектом <code>obj</code>,
   * передаваемым в качестве параметра.
   *
   * @param obj
   *          исходный объект класса <code>String</code>
   *
   * @return возвращает объект класса <code>Integer</code>, <code>Long</code>,
   *         <code>Boolean</code> или <code>List</code> в случае успешного
   *         преобразования, иначе исходную строку; {@code null} для {@code null}
   */
  public static Object convert(final String obj) {
    if (obj == null) {
      return null;
    }
    // Проверка на Boolean
    if (obj.equals(Boolean.TRUE.toString())) {
      return Boolean.TRUE;
    }
    if (obj.equals(Boolean.FALSE.toString())) {
      return Boolean.FALSE;
    }
    // Проверим на целочисленные значения
    try {
      // Integer is tried before Long: "5" gives an Integer, "3000000000" gives a Long.
      return Integer.valueOf(obj);
    }
    catch (NumberFormatException ex) {
      try {
        return Long.valueOf(obj);
      }
      catch (NumberFormatException ex1) {
        // Не число
      }
    }
    // Разбор строки в массив слов по пробелам
    final String[] s = obj.split(" +");
    if (s.length > 1) {
      return Arrays.asList(s);
    }
    else {
      return obj;
    }
  }

}
