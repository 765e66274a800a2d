/*
 * A sort order with two values. It can flip to the other value and turn an ascending comparator
 * into the comparator for itself.
 */
package com.rallaza.common.list;

import java.util.Collections;
import java.util.Comparator;

/**
 * Helper class to sort direction.<br>
 * <br>
 */
public enum SortDirection
{
  /** Values: list elements order */
  ASCENDING,
  /** Values: inverting list elements order */
  DESCENDING;
  
  /**
   * toggle SortDirection
   */
  public SortDirection toggle()
  {
    return this == ASCENDING ? DESCENDING : ASCENDING;
  }
  
  /**
   * Sorting values depending on SortDirection
   * 
   * @param <T> generic type of element
   * @param ascendingComparator <code>Comparator</code> to sort generic Type &lt;T&gt;
   * @return Returns ascendingComparator if ASCENDING or reversed comparator if DESCENDING
   */
  public <T> Comparator<T> sortComparator(Comparator<T> ascendingComparator)
  {
    // If null is passed in, ASCENDING returns null, while DESCENDING returns Collections' reverse
    // natural ordering.
    return this == ASCENDING? ascendingComparator : Collections.reverseOrder(ascendingComparator);
  }
  
}
