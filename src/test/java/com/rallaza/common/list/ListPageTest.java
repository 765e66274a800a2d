/*
 * Checks that ListPage cuts a page out of a list by page start and page size, that it refuses
 * negative values, and that the list size follows the list.
 */
package com.rallaza.common.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ListPageTest
{
  private static List<Integer> numbers(int from, int to)
  {
    List<Integer> list = new ArrayList<Integer>();
    for (int i = from; i < to; i++)
    {
      list.add(i);
    }
    return list;
  }

  @Test
  void pagesThroughTheList()
  {
    List<Integer> list = numbers(0, 45);
    ListPage<Integer> page = new ListPage<Integer>(list, 20);
    // The default start is 0, so a page size of 20 gives elements 0 to 19.
    assertEquals(numbers(0, 20), page.getPage());

    page.setPageStart(40);
    // The last page is short: with 45 elements and start 40, only 40 to 44 remain.
    assertEquals(numbers(40, 45), page.getPage());

    page.setPageStart(50);
    // A start past the end gives an empty page, not an exception.
    assertTrue(page.getPage().isEmpty());

    page.setPageSize(0);
    // Page size 0 means no paging, and the list itself is returned.
    assertSame(list, page.getPage());
    assertEquals(45, page.getListSize());
  }

  @Test
  void negativeValuesAreRefused()
  {
    ListPage<Integer> page = new ListPage<Integer>(numbers(0, 5));
    assertThrows(IllegalArgumentException.class, () -> page.setPageStart(-1));
    assertThrows(IllegalArgumentException.class, () -> page.setPageSize(-1));
    // The list size comes from the list, so setting it is not supported.
    assertThrows(UnsupportedOperationException.class, () -> page.setListSize(5));
  }

  @Test
  void withoutListThereIsNoPage()
  {
    ListPage<Integer> page = new ListPage<Integer>(null, 10);
    assertNull(page.getPage());
    // Without a list, the size is -1 and the page is null.
    assertEquals(-1, page.getListSize());
  }
}
