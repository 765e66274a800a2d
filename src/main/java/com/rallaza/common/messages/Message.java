package com.rallaza.common.messages;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

/**
 * Eine Mitteilung soll in einer bestimmten Sprache angezeigt werden.
 * <br>
 * Die Mitteilung wird durch einen Key auf die Inhalte aus den Message-Ressourcen-Dateien referenziert.
 * <br>
 * Es ist mÃ¶glich, Platzhalter (sog. Replacements) innerhalb der Message-Ressource anzugeben, welche
 * innerhalb dieses Message-Objektes mit Daten gefÃ¼llt werden kÃ¶nnen.
 * 
 */
public class Message
    implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * MÃ¶glicher Type der Mitteilung
   */
  public enum Type
  {
    /** Fehler-Mitteilung */
    ERROR,
    /** Warnung */
    WARN,
    /** Information */
    INFO;
  }
  
  /** MessageKey fÃ¼r die Ressourcenermittlung */
  private MessageKey key;
  
  /** Sprache/Region der Mitteilung */
  private Locale locale;
  
  /** Ggf. zu ersetzende Werte innerhalb der Nachricht */
  private Object[] replacements;

  /**
   * Konstruktor fÃ¼r eine Mitteilung in einer bestimmten Sprache mit ggf. zu ersetzenden Platzhaltern.
   * 
   * @param key
   *          Key der Mitteilung
   * @param locale
   *          Sprache/Region, in welcher die Mitteilung angezeigt werden soll
   * @param replacements
   *          Ggf. zu ersetzende Werte innerhalb der Nachricht
   * @exception NullPointerException
   *        Wenn kein Key angegeben
   */
  public Message(MessageKey key, Locale locale, Object... replacements)
  {
    // The key is required because getType, hashCode, equals and toString use it without a null
    // check.
    if (key == null)
    {
      throw new NullPointerException("Key must not be null");
    }
    this.key = key;
    this.locale = locale;
    // The varargs array is stored as passed, so a caller's later change to its own array shows up
    // here and in equals and hashCode.
    this.replacements = replacements;
  }

  /**
   * Konstruktor fÃ¼r eine Mitteilung in der Default-Sprache/Region mit ggf. zu ersetzenden Platzhaltern.
   * 
   * @param key
   *          Key der Mitteilung
   * @param replacements
   *          Ggf. zu ersetzende Werte innerhalb der Nachricht
   */
  public Message(MessageKey key, Object... replacements)
  {
    // A null locale means the default locale is chosen at the moment the text is resolved, not
    // when the message is built.
    this(key, null, replacements);
  }
  
  /**
   * RÃ¼ckgabe des MessageKeys (zum direkten Abruf einer Mitteilung aus ResourceBundles, ...)
   * 
   * @return MessageKey
   */
  public MessageKey getKey()
  {
    return key;
  }

  /**
   * RÃ¼ckgabe der Sprache/Region
   * 
   * @return Sprache/Region (falls nicht gesetzt, null)
   */
  public Locale getLocale()
  {
    return locale;
  }

  /**
   * RÃ¼ckgabe aller Platzhalter
   * 
   * @return Alle Platzhalter in der Reihenfolge, wie sie im Template angegeben sind
   */
  public Object[] getReplacements()
  {
    return replacements;
  }

  /**
   * RÃ¼ckgabe des Mitteilungstextes mit aufgelÃ¶sten und gefÃ¼llten Platzhaltern.
   * Methode verwendet Java MessageFormat, um die Mitteilungstexte zu rendern.
   * 
   * @return Mitteilungstext
   */
  public String getText()
  {
    return Messages.findMessage(key, locale, replacements);
  }

  /**
   * @return the type
   */
  public Message.Type getType()
  {
    return key.getKeyType();
  }

  /**
   * @return the type
   */
  public String getTypeAsString()
  {
    // Keys without an error., warn. or info. prefix have no type, which is why null is returned
    // here.
    Message.Type type = key.getKeyType();
    if (type == null)
    {
      return null;
    }
    return type.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    StringBuilder buff = new StringBuilder();
    buff.append(key);
    buff.append("[");
    if (replacements != null)
    {
      for (int i = 0; i < replacements.length; i++)
      {
        buff.append(replacements[i]);
        if (i < replacements.length - 1)
        {
          buff.append(", ");
        }
      }
    }
    buff.append("]");
    if (locale != null)
    {
      buff.append(locale.toString());
    }
    return buff.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // The key enters hashCode unscaled. Equal messages still get equal hashes, because the same
    // fields are used as in equals.
    result = prime + key.hashCode();
    result = prime * result + ((locale == null) ? 0 : locale.hashCode());
    result = prime * result + Arrays.hashCode(replacements);
    return result;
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
    Message other = (Message) obj;
    if (!key.equals(other.key))
    {
      return false;
    }
    if (locale == null)
    {
      if (other.locale != null)
      {
        return false;
      }
    }
    else
      if (!locale.equals(other.locale))
      {
        return false;
      }
    // Replacements are compared element by element, so two messages built with equal values are
    // equal.
    if (!Arrays.equals(replacements, other.replacements))
    {
      return false;
    }
    return true;
  }

}
