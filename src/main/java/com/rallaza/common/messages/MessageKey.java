package com.rallaza.common.messages;

import java.io.Serializable;

/**
 * MessageKey, referenziert auf eine Nachricht in Ressourcen-Dateien. <br>
 * 
 */
public class MessageKey implements Serializable
{
  private static final long serialVersionUID = 1L;
  
  private String key;

  /**
   * Konstruktor fÃ¼r MessageKey
   * 
   * @param key
   *          Key, referenziert auf eine Nachricht in den Ressourcen-Dateien (Name ist hier egal)
   */
  public MessageKey(String key)
  {
    // Keys that are null or whitespace only are rejected. Other keys are stored untrimmed, so
    // surrounding spaces stay part of the key.
    if (key == null || "".equals(key.trim()))
    {
      throw new IllegalArgumentException("key must not be null or blank");
    }
    this.key = key;
  }
  
  /**
   * @return Key
   */
  public String getKey() {
    return key;
  }
  
  /**
   * @return Typ des Keys, abgeleitet durch einen definierten Key-Prefix (error, warn, info)
   */
  public Message.Type getKeyType()
  {
    // The prefixes are tested in a fixed order; a key gets the first one that matches, for example
    // "error.x" gives ERROR.
    if (isErrorKey())
    {
      return Message.Type.ERROR;
    }
    if (isWarnKey())
    {
      return Message.Type.WARN;
    }
    if (isInfoKey())
    {
      return Message.Type.INFO;
    }
    return null;
  }
  
  /**
   * @return <em>True</em> wenn Key fÃ¼r Error-Meldungen und <em>false</em>, wenn nicht
   */
  public boolean isErrorKey()
  {
    // The prefix is the lower-case enum name plus a dot, for example "error."; a key that is only
    // "error" matches no type.
    return key.startsWith(Message.Type.ERROR.toString().toLowerCase() + ".");
  }
  
  /**
   * @return <em>True</em> wenn Key fÃ¼r Warnungen und <em>false</em>, wenn nicht
   */
  public boolean isWarnKey()
  {
    return key.startsWith(Message.Type.WARN.toString().toLowerCase() + ".");
  }
  
  /**
   * @return <em>True</em> wenn Key fÃ¼r Informationen und <em>false</em>, wenn nicht
   */
  public boolean isInfoKey()
  {
    return key.startsWith(Message.Type.INFO.toString().toLowerCase() + ".");
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    return key.hashCode();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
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
    if (getClass() != obj.getClass())
    {
      return false;
    }
    MessageKey other = (MessageKey) obj;
    if (!key.equals(other.key))
    {
      return false;
    }
    return true;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    return key;
  }

}
