package s2a.util.func;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Класс, содержащий функции высшего порядка для обработки коллекций.
 */
public final class HigherOrder {
  /**
   * Левоассоциативная свёртка последовательности, представленной коллекцией типа {@link Iterable}.
   * 
   * @param f функция, применение которой к аккумулятору r и очередному элементу l даёт новый
   * аккумулятор.
   * @param r начальное значение аккумулятора.
   * @param l свёртываемая коллекция.
   * 
   * @return конечное значение аккумулятора.  
   */
  public static <A, B> B foldl(Lambda2<B, A, B> f, B r, Iterable<A> l)
  {
    // Empty input returns r unchanged.
    B result = r;
    for (A e: l) {
      // Example: f = (acc, x) -> acc - x, r = 0, l = [1, 2, 3] gives ((0 - 1) - 2) - 3 = -6.
      result = f.apply(result, e);
    }
    
    return result;
  }
  
  /**
   * Левоассоциативная свёртка последовательности, представленной итератором.
   * 
   * @param f функция, применение которой к аккумулятору r и очередному элементу l даёт новый
   * аккумулятор.
   * @param r начальное значение аккумулятора.
   * @param i свёртываемый итератор.
   * 
   * @return конечное значение аккумулятора.  
   */
  public static <A, B> B foldl(Lambda2<B, A, B> f, B r, Iterator<A> i)
  {
    B result = r;
    // Uses up the iterator; it cannot be folded again afterwards.
    while (i.hasNext()) {
      result = f.apply(result, i.next());
    }
    
    return result;
  }
  
  /**
   * Отображение коллекции, позволяющее получить коллекцию результатов применения функции f к
   * каждому из входных элементов.
   * 
   * @param f функция отображения.
   * @param l отображаемая коллекция.
   * 
   * @return коллекция результатов применения f к входным значениям коллекции l.
   */
  public static <A, B> Iterable<B> map(Lambda<A, B> f, Iterable<A> l)
  {
  
    // The map is eager: f runs once per element, in order, and the result does not change when l
    // changes later.
    List<B> result = new LinkedList<B>();
    for (A e: l) {
      result.add(f.apply(e));
    }
    
    return result;
  }
}
