package com.rallaza.common.messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Verwaltung aller Messages/Ressourcen. <br>
 * <li>Laden und Registrieren von Ressourcen</li>
 * <li>Auflösen von MessageKeys zu Mitteilungstexten</li>
 * 
 */
public final class Messages
{
  /** Alle Ressourcen-Dateien */
  private static Map<String, ResourceBundle> messageResources
      = Collections.synchronizedMap(new HashMap<String, ResourceBundle>());

  /** Singleton-Referenz */
  @Deprecated
  private static Messages instance = null;
  
  private static Logger logger = Logger.getLogger(Messages.class);

  /**
   * Privater Konstruktor
   */
  private Messages()
  {
  }

  /**
   * Falls noch nicht erzeugt, wird die Singleton-Instanz erzeugt.
   * 
   * @return Singleton-Instanz.
   */
  @Deprecated
  public synchronized static Messages getInstance()
  {
    // 1. Falls noch nicht erzeugt, erzeuge Singleton-Instanz
    if (instance == null)
    {
      instance = new Messages();
      if (logger.isDebugEnabled())
      {
        logger.debug("getInstance() : Singleton instance generated.");        
      }
    }

    // 2. Liefere Singleton-Instanz zurück
    return instance;
  }
  
  /**
   * Ressourcen fÃ¼r Klasse laden
   * 
   * @param messagePath
   *          Path fÃ¼r Ressource/Message (z.B. <em>com.rallaza.Messages</em>)
   */
  public static void load(String messagePath)
  {
    // This throws MissingResourceException if no bundle exists for the path, and then nothing is
    // registered.
    ResourceBundle resourceBundle = ResourceBundle.getBundle(messagePath);
    setMessageResources(messagePath, resourceBundle);
  }

  /**
   * Registriert Message-Resource
   * 
   * @param key
   *          Identifiziert, welche Ressourcen hinzugefÃ¼gt werden sollen
   * @param resourceBundle
   *          Resource
   */
  protected static void setMessageResources(String key, ResourceBundle resourceBundle)
  {
    // Registering the same path again replaces the earlier bundle rather than adding a second one.
    messageResources.put(key, resourceBundle);
    if (logger.isTraceEnabled())
    {
      logger.trace("setMessageResources() : Message resource registered for key {}" + key);        
    }
  }

  /**
   * Findet alle Mitteilungen via Key und ggf. Locale und befÃ¼llt mit Platzhaltern.
   * 
   * @param key
   *          MessageKey fÃ¼r die entsprechende Mitteilung
   * @param locale
   *          Sprache
   * @param replacements
   *          Ggf. zu ersetzende Werte innerhalb der Mitteilung
   * @return Mitteilungstext, ansonsten Fehlermeldung
   */
  public static String findMessage(MessageKey key, Locale locale, Object... replacements)
  {
    String message = resolveMessage(key, locale);
    if (message == null)
    {
      logger.warn("findMessage(): Message for key " + key + " not found; locale = " + locale);
      // Kein Fehler werfen, sondern eine Ersatz-Mitteilung liefern
      return renderNotFoundMessage(key, locale, replacements);
    }

    // Without replacements the text is returned as stored, so quotes and braces are not processed
    // by MessageFormat.
    if ( (replacements == null) || (replacements.length == 0) )
    {
      return message;
    }
    // MessageFormat treats single quotes as escapes, so an apostrophe in a template must be
    // doubled.
    return MessageFormat.format(message, replacements);
  }

  /**
   * Findet alle Mitteilungen via Key und ggf. Locale und befÃ¼llt mit Platzhaltern.
   * 
   * @param key
   *          MessageKey fÃ¼r die entsprechende Mitteilung
   * @param replacements
   *          Ggf. zu ersetzende Werte innerhalb der Mitteilung
   * @return Mitteilungstext, ansonsten Fehlermeldung
   */
  public static String findMessage(MessageKey key, Object... replacements)
  {
    return findMessage(key, null, replacements);
  }

  /**
   * Liefert den Text zum Key aus den registrierten MessageResources. <br>
   * Enthalten mehrere Ressourcen den Key, gewinnt die zuletzt durchlaufene.
   * 
   * @param key
   *          Key der Mitteilung
   * @param locale
   *          Sprache (falls null, Default-Locale)
   * 
   * @return Mitteilungstext oder null, falls nicht gefunden.
   */
  protected static String resolveMessage(MessageKey key, Locale locale)
  {
    String message = null;

    // Falls locale nicht gesetzt, setze Default-Locale
    if (locale == null)
    {
      // The locale is read on every call, so changing the default locale affects messages that
      // were built earlier.
      locale = Locale.getDefault();
    }

    // Gehe alle MessageResources durch...
    // Iterates over a copy, taken under the map's lock, so a concurrent load cannot break it.
    Iterator<String> keySetIt = new ArrayList<String>(messageResources.keySet()).iterator();
    // All bundles are searched and no early exit is taken. A later hit overwrites an earlier one,
    // and the order follows the HashMap, so it is not defined.
    while (keySetIt.hasNext())
    {
      String baseName = keySetIt.next();
      try
      {
        // Only the base name is stored at registration; the bundle is looked up again here for the
        // requested locale.
        ResourceBundle resourceBundle = ResourceBundle.getBundle(baseName, locale);
        if (key != null)
        {
          message = resourceBundle.getString(key.getKey());
        }
      }
      catch (MissingResourceException ex)
      {
        // Key nicht in dieser Ressource enthalten, nächste Ressource prüfen
      }
    }

    return message;
  }
  
  /**
   * Erzeugt Mitteilung, wenn Key nicht gefunden.
   * 
   * @param key
   * @param locale
   * @param replacements
   * @return Mitteilung, dass Key nicht gefunden
   */
  protected static String renderNotFoundMessage(MessageKey key, Locale locale, Object[] replacements)
  {
    String message = null;
    
    if ( (replacements == null) || (replacements.length == 0) )
    {
      // This calls resolveMessage, not findMessage, so a missing fallback key cannot cause endless
      // recursion.
      message = resolveMessage(CommonMessages.ERROR_MESSAGEKEY_NOT_FOUND, locale);
      if (message == null)
      {
        message = "Message with key " + key + " not found";
      }
    }
    else
    {
      message = resolveMessage(CommonMessages.ERROR_MESSAGEKEY_NOT_FOUND_WITH_REPLACEMENTS, locale);
      String replacementsAsString = Arrays.toString(replacements); 
      if (message == null)
      {
        message = "Message with key " + key + " not found; replacements : " + replacementsAsString;
      }
      else
      {
        // The fallback template receives the original replacements; replacementsAsString is only
        // used in the hard-coded text.
        message = MessageFormat.format(message, replacements);        
      }
    }
    
    return message; 
  }
  
}
