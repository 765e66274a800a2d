/*
 * A comparator that delegates to a wrapped comparator and swaps the two arguments when the
 * direction is DESCENDING. A null direction or ASCENDING keeps the wrapped order. The direction
 * can be changed later through the setter, so one wrapper can serve both orders.
 */
package com.rallaza.common.list;

import java.util.Comparator;

/**
 * Wrapped ein uebergebenes {@link Comparator} und antwortet anhand sortierrichtung. Ist die sortierrichtung
 * <code>null</code>, so wird aufsteigend verglichen.
 * 
 */
public class SortDirectionComparatorWrapper<T> implements java.util.Comparator<T>
{
  /** Wrapped {@link Comparator} */
  private java.util.Comparator<T> wrappedComparator;
  
  /** Ausleseparameter */
  private SortDirection sortierrichtung;
  
  /**
   * Wrapped den {@link Comparator} <code>toWrap</code> mit <code>null</code>-Sortierrichtung (aufsteigend).
   */
  public SortDirectionComparatorWrapper(java.util.Comparator<T> toWrap)
  {
    this(toWrap, null);
  }
  
  /**
   * Wrapped den uebergebenen {@link Comparator}
   * 
   * @param toWrap
   * @param sortierrichtung veraenderlicher Parameter steuert das Lese-Verhalten des Comparators
   */
  public SortDirectionComparatorWrapper(java.util.Comparator<T> toWrap, SortDirection sortierrichtung)
  {
    if (toWrap == null)
    {
      // Rejecting null here means compare never has to check the wrapped comparator.
      throw new NullPointerException("toWrap ist null");
    }
    this.wrappedComparator = toWrap;
    this.sortierrichtung = sortierrichtung;
  }
  
  /**
   * Liefert, abhaengig von sortierrichtung vertauscht ({@link SortDirection#DESCENDING}) oder nicht
   * {@link SortDirection#ASCENDING}) das Ergebnis des uebergebenen Comparators
   */
  public int compare(T object1, T object2)
  {
    // Calling equals on the constant handles a null direction without a NullPointerException and
    // treats it as ascending.
    if (SortDirection.DESCENDING.equals(sortierrichtung))
    {
      // Swapping the arguments reverses the order; for a comparator returning -1 for (a, b), this
      // returns the result for (b, a).
      return wrappedComparator.compare(object2, object1);
    }
    return wrappedComparator.compare(object1, object2);
  }
  
  /**
   * Manipuliert sortierrichtung
   * 
   * @param sortierrichtung
   */
  public void setSortierrichtung(SortDirection sortierrichtung)
  {
    // Change this only between sorts; changing it while a sort runs would give that sort mixed
    // orderings.
    this.sortierrichtung = sortierrichtung;
  }
  
}
