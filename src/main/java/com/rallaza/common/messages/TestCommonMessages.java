/*
 * Initializing this class registers the messages.TestMessages bundle with Messages, so lookups of
 * these keys can succeed once any constant here is first used.
 */
package com.rallaza.common.messages;

/**
 * Mitteilungen fÃ¼r Testzwecke
 * 
 */
public class TestCommonMessages
{
  static
  {
    // Laden der TestMessages ...
    Messages.getInstance();
    // If the bundle cannot be found, getBundle throws MissingResourceException and class
    // initialization fails.
    Messages.load("messages.TestMessages");
  }

  /**
   * Konstruktor.
   * <br>
   * Keine AbhÃ¤ngigkeiten gesetzt, da keine Instanziierung
   */
  private TestCommonMessages() { }

  /**
   * Without an error., warn. or info. prefix, getKeyType returns null for this key.
   */
  public static final MessageKey TESTMESSAGE = new MessageKey("testmessage");

  public static final MessageKey ERROR_TESTMESSAGE_DEFAULTS =
      new MessageKey("error.testmessage.defaults");

  public static final MessageKey INFO_TESTMESSAGE_REPLACEMENTS =
      new MessageKey("info.testmessage.replacements");
  
  public static final MessageKey WARN_TESTMESSAGE_REPLACEMENTS_DEFAULTS =
      new MessageKey("warn.testmessage.replacements.defaults");

}
