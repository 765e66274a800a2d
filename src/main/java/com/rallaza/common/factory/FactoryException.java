/*
 * Thrown by Factory when an instance cannot be created; the no-argument form uses the general
 * internal-error message key.
 */
package com.rallaza.common.factory;

import com.rallaza.common.exception.ApplicationException;
import com.rallaza.common.messages.CommonMessages;
import com.rallaza.common.messages.MessageKey;

/**
 * Thrown by {@link Factory} if an instance cannot be created.
 */
public class FactoryException extends ApplicationException
{
  private static final long serialVersionUID = 1L;
  
  public FactoryException()
  {
    super(CommonMessages.ERROR_INTERNAL);
  }
  
  public FactoryException(MessageKey messageKey)
  {
    super(messageKey);
  }
  
}
