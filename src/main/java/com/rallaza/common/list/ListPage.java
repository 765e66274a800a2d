/*
 * Presents one page of a list that is held in memory. pageStart and pageSize pick a window, and
 * getPage returns it as a subList view of the wrapped list. A pageSize of 0 means the whole list
 * is returned. The list itself is transient, so a deserialized ListPage keeps its paging values
 * but has no list, and getPage returns null until setWrappedList is called again.
 */
package com.rallaza.common.list;

import com.rallaza.common.assertion.Assert;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Wrapped eine Liste um eine komfortable Listenseiten-Darstellung zu profitieren.
 */
public class ListPage<T> implements Serializable, PageInList
{
  private static Logger logger = Logger.getLogger(ListPage.class);
  
  /** erste darzustellende Element: Zaehlbasis = 0 */
  private int pageStart = 0;
  
  /** Anzahl dargestellter Elemente, 0 = alle */
  private int pageSize = 0;
  
  /** Liste */
  private transient List<T> wrappedList;
  
  /**
   * Erzeugt ein {@link ListPage} das die uebergebene Liste enthaelt. Die dargestellte Seite ist die uebergabene
   * Liste.
   * 
   * @param listParam
   */
  public ListPage(List<T> listParam)
  {
    // pageStart and pageSize keep their defaults of 0, so getPage returns the whole list.
    setWrappedList(listParam);
  }
  
  /**
   * Erzeugt ein {@link ListPage} mit einer beliebig wechselbaren listParam und einer bestimmten Seitengroeße (
   * <code>rows</code>). Die Seite startet mit dem ersten Element (<code>first</code> = 0)
   * 
   * @param listParam
   * @param rows
   */
  public ListPage(List<T> listParam, int rows)
  {
    setWrappedList(listParam);
    setPageSize(rows);
  }
  
  /** @return {@link #wrappedList} */
  public List<T> getWrappedList()
  {
    return wrappedList;
  }
  
  /** @param wrappedList {@link #wrappedList} */
  public void setWrappedList(List<T> wrappedList)
  {
    this.wrappedList = wrappedList;
  }
  
  /**
   * @return die Seite ab {@link #pageStart}. Abhaengig von {@link #wrappedList} und {@link #pageSize} (Seitengroeße).
   * Wenn {@link #pageSize} == 0 ist, so entspricht diese Seite der uebergebenen Liste. In diesem Fall ist
   * <code>first</code> ignoriert.<br>
   * Wenn die uebergebene {@link #wrappedList} unveraendlich ist, so kann man sich mit Hilfe von {@link #pageSize}
   * und {@link #pageStart} Seite fuer Seite durch die Liste klicken.
   */
  public List<T> getPage()
  {
    String method = "getPage(): ";
    
    if (wrappedList == null)
    {
      logger.warn(method + "Keine Liste enthalten, gebe null zurück.");
      return null;
    }
    
    // Keine Seitengroeße: return alles
    if (pageSize == 0)
    {
      // With no page size, pageStart is ignored entirely, even if it lies past the end of the
      // list.
      return wrappedList;
    }
    
    int listSize = wrappedList.size();
    
    // Start hinter Listenende: leere Liste
    if (pageStart >= listSize)
    {
      logger.debug(method + "first(=" + pageStart + ") >= list.size(=" + listSize + ")");
      // The empty list returned here is immutable, unlike the subList views returned below.
      return Collections.emptyList();
    }
    
    // nicht volle Seitengroeße
    int last = pageStart + pageSize;
    // For example, with 45 elements, pageStart 40 and pageSize 20, last is first 60 and is clipped
    // to 45, so the page holds elements 40 to 44. With pageStart 50 the branch above returns an
    // empty list instead.
    if (listSize < last)
    {
      logger.trace(method + "first + rows(=" + last + ") > list.size(=" + listSize
          + "), nicht gesamte Seitengröße dargestellt");
      last = listSize;
    }
    
    logger.trace(method + "Seite volständig vorhanden.");
    // The result is a view backed by wrappedList. A structural change to the wrapped list after
    // this call invalidates it, so fetch a new page after changing the list.
    return wrappedList.subList(pageStart, last);
  }
  
  /**
   * @return Groeße der gesamten Liste, <code>-1</code> wenn keine Liste enthalten ist.
   */
  public int getListSize()
  {
    if (wrappedList == null)
    {
      // -1 tells the caller that no list is present, which is different from an empty list.
      return -1;
    }
    return wrappedList.size();
  }
  
  /** Erstes darzustellendes Element. */
  public int getPageStart()
  {
    return pageStart;
  }
  
  public void setPageStart(int pageStart)
  {
    Assert.argument(pageStart >= 0, "pageStart must be >= 0 but was " + pageStart);
    this.pageStart = pageStart;
  }
  
  /** Manipulierbare Seitengroeße */
  public int getPageSize()
  {
    return pageSize;
  }
  
  public void setPageSize(int rows)
  {
    Assert.argument(rows >= 0, "pageSize must be >= 0 but was " + rows);
    this.pageSize = rows;
  }
  
  /**
   * ListSize = Full List Size - not Page
   */
  public void setListSize(int listSize)
  {
    // This always throws, because the size here always comes from the wrapped list and cannot be
    // set apart from it.
    throw new UnsupportedOperationException();
  }
}
