/*
 * Checks the defaults of PageInListImpl, the lower bounds of its setters and constructor, and that
 * copy gives an equal but separate object.
 */
package com.rallaza.common.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PageInListImplTest
{
  @Test
  void startsWithTheDefaults()
  {
    PageInList paging = new PageInListImpl();
    // A list size of -1 stands for a size not yet known.
    assertEquals(-1, paging.getListSize());
    assertEquals(0, paging.getPageStart());
    assertEquals(20, paging.getPageSize());
  }

  @Test
  void rangesAreChecked()
  {
    PageInList paging = new PageInListImpl();
    // -1 for the list size and 0 for the page size are the lowest values accepted.
    paging.setListSize(-1);
    paging.setPageSize(0);
    assertThrows(IllegalArgumentException.class, () -> paging.setListSize(-2));
    assertThrows(IllegalArgumentException.class, () -> paging.setPageStart(-1));
    assertThrows(IllegalArgumentException.class, () -> paging.setPageSize(-1));
    assertThrows(IllegalArgumentException.class, () -> new PageInListImpl(-1));
  }

  @Test
  void copyEqualsTheOriginal()
  {
    PageInListImpl original = new PageInListImpl(10);
    original.setListSize(95);
    original.setPageStart(30);
    PageInListImpl copy = original.copy();
    // The copy is a new object, yet equal with the same hash code.
    assertNotSame(original, copy);
    assertEquals(original, copy);
    assertEquals(original.hashCode(), copy.hashCode());

    copy.setPageStart(40);
    // Equality compares the page start, so changing it in the copy breaks equality.
    assertNotEquals(original, copy);
  }
}
