/*
 * Lets an ApplicationException pass through interfaces that do not allow checked exceptions. Every
 * constructor leaves a non-null wrapped exception, either the one passed in or one built from a
 * message key. getUserMessage and getMessage delegate to the wrapped exception, so callers see the
 * same text either way.
 */
package com.rallaza.common.exception;

import com.rallaza.common.messages.Message;
import com.rallaza.common.messages.MessageKey;

import java.util.Locale;

/**
 * {@link RuntimeException} Wrapper fuer {@link ApplicationException}. Zur Propagierung einer (fachlichen)
 * Exception durch eine Schnittstelle, die keine Checked-Exceptions erlaubt.
 */
public class ApplicationRuntimeException
    extends RuntimeException
{

  private static final long serialVersionUID = 1L;

  /**
   * Never null after construction; every delegating method depends on that.
   */
  private ApplicationException applicationException;

  /**
   * Erzeugt ein {@link ApplicationRuntimeException} mit der angegebenen {@link ApplicationException}.
   */
  public ApplicationRuntimeException(
      ApplicationException applicationException)
  {
    // This check fails early at construction, rather than later in getMessage or getUserMessage.
    if (applicationException == null)
    {
      throw new NullPointerException("applicationException must not be null");
    }
    // The wrapped exception is not passed to super as the cause, so getCause returns null and the
    // stack trace printed for this object is the wrapper's own.
    this.applicationException = applicationException;
  }

  /** @return {@link #applicationException} */
  public ApplicationException getApplicationException()
  {
    return applicationException;
  }

  /**
   * creates a new instance of this class
   * 
   * @param messageKey key of the message to re resolved
   * @param replacements message replacements (inline into key message)
   */
  public ApplicationRuntimeException(
      MessageKey messageKey,
      Object... replacements)
  {
    this.applicationException = new ApplicationException(messageKey, replacements);
  }

  /**
   * creates a new instance of this class
   * 
   * @param messageKey key of the message to re resolved
   * @param locale locale to resolve the message
   * @param replacements message replacements (inline into key message)
   */
  public ApplicationRuntimeException(
      MessageKey messageKey,
      Locale locale,
      Object... replacements)
  {
    this.applicationException = new ApplicationException(messageKey, locale, replacements);
  }

  /** @return {@link ApplicationException#getUserMessage()} aus {@link #applicationException} */
  public Message getUserMessage()
  {
    return applicationException.getUserMessage();
  }

  /** @see java.lang.Throwable#getMessage() */
  @Override
  public String getMessage()
  {
    return applicationException.getMessage();
  }

  /** @see java.lang.Object#toString() */
  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    // For example, the result is this class's name, then " : wrapped the following Exception : ",
    // then the wrapped exception's toString, i.e. its class name, ": " and the text.
    buffer.append(this.getClass().getName())
        .append(" : ")
        .append("wrapped the following Exception : ")
        .append(applicationException.toString());
    return buffer.toString();
  }
}
