/*
 * Checks that HigherOrder.foldl combines from the left, over both an Iterable and an Iterator, and
 * that map keeps element order.
 */
package s2a.util.func;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HigherOrderTest {

  private static final Lambda2<Integer, Integer, Integer> MINUS =
      new Lambda2<Integer, Integer, Integer>() {
        public Integer apply(Integer l, Integer r) {
          return l - r;
        }
      };

  @Test
  public void foldlIsLeftAssociative() {
    List<Integer> l = Arrays.asList(1, 2, 3);
    // Subtraction tells the directions apart: ((0-1)-2)-3 is -6 and ((10-1)-2)-3 is 4.
    assertEquals(Integer.valueOf(-6), HigherOrder.foldl(MINUS, 0, l));
    assertEquals(Integer.valueOf(4), HigherOrder.foldl(MINUS, 10, l.iterator()));
  }

  @Test
  public void mapAppliesFunctionInOrder() {
    Iterable<String> r = HigherOrder.map(new Lambda<Integer, String>() {
      public String apply(Integer l) {
        return "#" + l;
      }
    }, Arrays.asList(3, 1, 2));
    // Arrays.asList equals only another List, so map's result must be a List here.
    assertEquals(Arrays.asList("#3", "#1", "#2"), r);
  }
}
