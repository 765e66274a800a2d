/*
 * Checks that SortDirection toggles between its two values and turns a comparator into one for its
 * direction. It also checks that SortDirectionComparatorWrapper sorts by the direction it
 * currently holds.
 */
package com.rallaza.common.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class SortDirectionTest
{
  /**
   * Natural order of integers, the ascending base for every case below.
   */
  private static final Comparator<Integer> ASCENDING = Comparator.naturalOrder();

  private static List<Integer> sorted(Comparator<Integer> comparator)
  {
    // Each call sorts a fresh copy of 3, 1, 2, so results do not depend on earlier sorts.
    List<Integer> list = new ArrayList<Integer>(Arrays.asList(3, 1, 2));
    Collections.sort(list, comparator);
    return list;
  }

  @Test
  void directionTogglesAndDescendingReverses()
  {
    assertEquals(SortDirection.DESCENDING, SortDirection.ASCENDING.toggle());
    assertEquals(SortDirection.ASCENDING, SortDirection.DESCENDING.toggle());
    // Ascending hands back the very comparator it was given.
    assertSame(ASCENDING, SortDirection.ASCENDING.sortComparator(ASCENDING));
    assertEquals(Arrays.asList(3, 2, 1), sorted(SortDirection.DESCENDING.sortComparator(ASCENDING)));
  }

  @Test
  void wrapperFollowsTheDirection()
  {
    SortDirectionComparatorWrapper<Integer> wrapper =
        new SortDirectionComparatorWrapper<Integer>(ASCENDING, SortDirection.DESCENDING);
    assertEquals(Arrays.asList(3, 2, 1), sorted(wrapper));
    // The direction can be changed after construction and applies to the next sort.
    wrapper.setSortierrichtung(SortDirection.ASCENDING);
    assertEquals(Arrays.asList(1, 2, 3), sorted(wrapper));
    // Without a direction, the wrapper sorts ascending.
    assertEquals(Arrays.asList(1, 2, 3), sorted(new SortDirectionComparatorWrapper<Integer>(ASCENDING)));
  }
}
