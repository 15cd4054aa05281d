/*
 * Runs a short demo in main: it fills a PackableMap, folds its values, filters a set through two
 * combined filters and prints range views of a one-element set. Each step prints one line and
 * shares no state with the others.
 */
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import s2a.util.SingletonNavigableSet;
import s2a.util.filter.ANDFilter;
import s2a.util.filter.FilterSet;
import s2a.util.filter.InSetFilter;
import s2a.util.func.HigherOrder;
import s2a.util.func.Lambda2;
import s2a.util.packable.PackableMap;

/**
 * Пример использования библиотеки: java -cp target/classes example/Example.java
 */
public class Example {
    public static void main(String[] args) {
        PackableMap<String, Integer> map = new PackableMap<String, Integer>();
        for (String word : "one two three four five six".split(" ")) {
            map.put(word, word.length());
        }
        System.out.println("PackableMap: " + map.size() + " entries, three -> " + map.get("three"));

        // Adds the word lengths 3+3+5+4+4+3 from the left starting at 0, giving 22 whatever order
        // values() returns them in.
        Integer sum = HigherOrder.foldl(new Lambda2<Integer, Integer, Integer>() {
            public Integer apply(Integer acc, Integer x) {
                return acc + x;
            }
        }, 0, map.values());
        System.out.println("foldl sum of lengths: " + sum);

        Set<Integer> odd = new HashSet<Integer>(Arrays.asList(1, 3, 5, 7, 9));
        Set<Integer> small = new HashSet<Integer>(Arrays.asList(1, 2, 3, 4, 5));
        ANDFilter<Integer> both = new ANDFilter<Integer>();
        // addFilter returns the filter list, so the calls chain; an element passes only if it is
        // in both sets, so 1 to 9 narrows to 1, 3 and 5.
        both.addFilter(new InSetFilter<Integer>(odd)).addFilter(new InSetFilter<Integer>(small));
        System.out.println("odd and small: " + new FilterSet<Integer>(both).filter(
            new HashSet<Integer>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9))));

        SingletonNavigableSet<Integer> five = new SingletonNavigableSet<Integer>(5);
        // headSet(5) excludes its bound and is empty, while tailSet(5) includes it and holds 5.
        System.out.println("singleton " + five + ": headSet(5) = " + five.headSet(5)
            + ", tailSet(5) = " + five.tailSet(5));
    }
}
