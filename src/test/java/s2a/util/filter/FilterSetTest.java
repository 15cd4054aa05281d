/*
 * Tests filter chains and FilterSet. ANDFilter keeps the elements every filter accepts and
 * ORFilter those any filter accepts, while FilterSet returns a new set and leaves its input
 * unchanged.
 */
package s2a.util.filter;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class FilterSetTest {

  private static Set<Integer> set(Integer... elements) {
    return new HashSet<Integer>(Arrays.asList(elements));
  }

  @Test
  public void andGivesIntersectionAndOrGivesUnion() {
    Set<Integer> input = set(1, 2, 3, 4);
    InSetFilter<Integer> low = new InSetFilter<Integer>(set(1, 2, 3));
    InSetFilter<Integer> high = new InSetFilter<Integer>(set(3, 4));

    FilterList<Integer> and = new ANDFilter<Integer>().addFilter(low).addFilter(high);
    FilterList<Integer> or = new ORFilter<Integer>().addFilter(low).addFilter(high);
    // low holds 1 to 3 and high holds 3 and 4, so AND leaves 3 and OR keeps all four.
    assertEquals(set(3), new FilterSet<Integer>(and).filter(input));
    assertEquals(set(1, 2, 3, 4), new FilterSet<Integer>(or).filter(input));
    assertEquals(set(1, 2, 3, 4), input);

    // removeFilter returns the chain; with high gone only low remains, giving 1, 2 and 3.
    assertEquals(set(1, 2, 3), new FilterSet<Integer>(and.removeFilter(high)).filter(input));
  }

  @Test
  public void emptyChainsAcceptAllOrNothing() {
    // With no filters AND accepts everything and OR accepts nothing, as an empty conjunction is
    // true and an empty disjunction false.
    assertTrue(new ANDFilter<Integer>().accept(1));
    assertFalse(new ORFilter<Integer>().accept(1));
  }

  @Test(expected = IllegalArgumentException.class)
  public void nullFilterIsRefused() {
    new FilterSet<Integer>(null);
  }
}
