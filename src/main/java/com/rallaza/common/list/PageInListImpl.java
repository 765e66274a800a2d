/*
 * Holds paging parameters (total size, start and page size) with no list of its own, so a caller
 * can page through data it loads in pieces. Setters check their ranges through Assert. equals,
 * hashCode and copy all cover exactly the three fields.
 */
package com.rallaza.common.list;

import com.rallaza.common.assertion.Assert;

import java.io.Serializable;

/**
 * Implementation for a ListPage
 * 
 */
public class PageInListImpl
    implements PageInList, Serializable
{
  /**
   * -1 is the default and the lowest allowed value, used here while the total size has not been
   * set.
   */
  private int listSize = -1;
  
  private int pageStart = 0;
  
  /**
   * The default page size is 20; 0 is accepted as well.
   */
  private int pageSize = 20;
  
  /**
   * Constructor
   */
  public PageInListImpl()
  {
  }
  
  /**
   * Constructor with page size
   * 
   * @param pageSize
   */
  public PageInListImpl(int pageSize)
  {
    setPageSize(pageSize);
  }
  
  /** {@inheritDoc} */
  public int getListSize()
  {
    return listSize;
  }
  
  /** {@inheritDoc} */
  public void setListSize(int listSize)
  {
    Assert.argument(listSize >= -1, "listSize must be >= -1 but was " + listSize);
    this.listSize = listSize;
  }
  
  /** {@inheritDoc} */
  public int getPageStart()
  {
    return pageStart;
  }
  
  /** {@inheritDoc} */
  public void setPageStart(int pageStart)
  {
    Assert.argument(pageStart >= 0, "pageStart must be >= 0 but was " + pageStart);
    this.pageStart = pageStart;
  }
  
  /** {@inheritDoc} */
  public int getPageSize()
  {
    return pageSize;
  }
  
  /** {@inheritDoc} */
  public void setPageSize(int pageSize)
  {
    Assert.argument(pageSize >= 0, "pageSize must be >= 0 but was " + pageSize);
    this.pageSize = pageSize;
  }
  
  /**
   * Gets a copy of this instance.
   * 
   * @return the copy
   */
  public PageInListImpl copy()
  {
    PageInListImpl copy = new PageInListImpl();
    // The copy goes through the setters, so the range checks run again, but the values are already
    // valid, so they always pass.
    copy.setPageStart(pageStart);
    copy.setPageSize(pageSize);
    copy.setListSize(listSize);
    return copy;
  }
  
  /** {@inheritDoc} */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // For example, with listSize 100, pageSize 20 and pageStart 40: 100 * 31 + 20 = 3120, then
    // 3120 * 31 + 40 = 96760.
    result = listSize;
    result = prime * result + pageSize;
    result = prime * result + pageStart;
    return result;
  }
  
  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Comparing exact classes means a subclass instance never equals a PageInListImpl, which keeps
    // equals symmetric.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    PageInListImpl other = (PageInListImpl)obj;
    if (listSize != other.listSize)
    {
      return false;
    }
    if (pageSize != other.pageSize)
    {
      return false;
    }
    if (pageStart != other.pageStart)
    {
      return false;
    }
    return true;
  }
  
  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("PageInListImpl [listSize=");
    builder.append(listSize);
    builder.append(", pageStart=");
    builder.append(pageStart);
    builder.append(", pageSize=");
    builder.append(pageSize);
    builder.append("]");
    return builder.toString();
  }
  
}
