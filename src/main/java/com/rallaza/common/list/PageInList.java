package com.rallaza.common.list;

/**
 * Interface to implements a list reloading methods
 * 
 */
public interface PageInList
{
  /**
   * @return size of the full list (in all pages, not in this page)
   * @see #getPageSize()
   */
  public int getListSize();
  
  /**
   * @return start of the displayed page in list
   * @see #getPageSize()
   * @see #getListSize()
   */
  public int getPageStart();
  
  /**
   * @return size of the displayed page
   * @see #getListSize()
   * @see #getPageStart()
   */
  public int getPageSize();
  
  /**
   * Setter for list size
   */
  void setListSize(int listSize);
  
  /**
   * Setter for page start
   */
  void setPageStart(int pageStart);
  
  /**
   * Setter for page size
   */
  void setPageSize(int pageSize);
  
}
