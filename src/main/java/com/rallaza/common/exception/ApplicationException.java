/*
 * A checked exception that carries a localisable Message instead of a fixed text, plus a random
 * identifier per instance that links a shown error to its log entry. The key-based constructors
 * build the Message themselves, while the copy constructors reuse the Message of another exception
 * and get a fresh identifier. getMessage and toString both take their text from the Message, so
 * what is printed depends on how Message resolves its key.
 */
package com.rallaza.common.exception;

import com.rallaza.common.messages.Message;
import com.rallaza.common.messages.MessageKey;

import java.util.Locale;
import java.util.UUID;

/**
 * Standardexception mit
 * internationalisierter Ausgabe (Wrapperobjekt <i>Message</i>)
 * und ID ("uniqueId")
 * für Fehlervorgangsverfolgung zur Laufzeit (z.B. GUI-Fehleranzeige)
 */
public class ApplicationException
    extends Exception
{

  /** Serial Id */
  private static final long serialVersionUID = 1L;

  /**
   * Internal Wrapperobject for an internationalized Message
   */
  protected Message userMessage;

  /**
   * identification of this unique exception instance. needed to identify an
   * exception for tracing exceptions
   */
  private String uniqueId = createUniqueId();

  /**
   * creates a new instance of this class
   * 
   * @param messageKey key of the message to re resolved
   * @param replacements message replacements (inline into key message)
   */
  public ApplicationException(
      MessageKey messageKey,
      Object... replacements)
  {
    // The locale passed on is null, so locale handling is left entirely to Message.
    this(messageKey, null, replacements);
  }

  /**
   * creates a new instance of this class
   * 
   * @param messageKey key of the message to re resolved
   * @param locale locale to resolve the message
   * @param replacements message replacements (inline into key message)
   */
  public ApplicationException(
      MessageKey messageKey,
      Locale locale,
      Object... replacements)
  {
    this.userMessage = new Message(messageKey, locale, replacements);
  }

  /**
   * creates a new instance of this class
   * 
   * @param message the message, must not be <code>null</code>
   */
  public ApplicationException(
      Message message)
  {
    if (message == null)
    {
      throw new NullPointerException("message must not be null");
    }
    this.userMessage = message;
  }

  /**
   * Copy-Constructor
   */
  public ApplicationException(
      ApplicationException exception)
  {
    // The new exception shares the same Message instance but gets its own uniqueId, so the copy
    // can be told apart from the original in the logs.
    this(exception.getUserMessage());
  }

  /**
   * ApplicationRuntimeException-Copy-Constructor
   */
  public ApplicationException(
      ApplicationRuntimeException applicationRuntimeException)
  {
    // This unwraps the runtime wrapper and keeps only its Message. A wrapper always holds a
    // non-null ApplicationException, because every one of its constructors sets it.
    this(applicationRuntimeException.getApplicationException().getUserMessage());
  }

  /** @see java.lang.Throwable#getMessage() */
  @Override
  public String getMessage()
  {
    return this.userMessage.getText();
  }

  /** @see java.lang.Object#toString() */
  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    // For example, a FactoryException prints as its fully qualified class name, then ": ", then
    // the resolved text.
    buffer.append(getClass().getName())
        .append(": ")
        .append(getMessage());
    return buffer.toString();
  }

  /** @return {@link #userMessage} */
  public Message getUserMessage()
  {
    return this.userMessage;
  }

  /** @return {@link #uniqueId} */
  public String getUniqueId()
  {
    return this.uniqueId;
  }

  /**
   * factory method for unique id creation. may be overridden
   */
  protected String createUniqueId()
  {
    return UUID.randomUUID().toString();
  }
}
