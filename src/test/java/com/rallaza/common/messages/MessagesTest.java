/*
 * Checks that message keys resolve to text from the common bundle, with numbered placeholders
 * filled from the replacements. It also checks the fixed fallback for an unknown key, the message
 * type taken from the key's prefix, the refusal of blank keys, and German texts from the test
 * bundle falling back to the default bundle.
 */
package com.rallaza.common.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class MessagesTest
{
  @Test
  void keyBecomesTextFromTheCommonMessagesBundle()
  {
    assertEquals("Internal error", new Message(CommonMessages.ERROR_INTERNAL).getText());
    // The replacement 12 fills placeholder {0}.
    assertEquals("Must contain at most 12 characters",
        new Message(CommonMessages.ERROR_MAXLENGTH, 12).getText());
    assertEquals("Must be between 1 and 9",
        Messages.findMessage(CommonMessages.ERROR_MUSTBE_IN_RANGE, 1, 9));
    // Without replacements the stored text is returned as it is, placeholders included.
    assertEquals("Must contain at most {0} characters",
        Messages.findMessage(CommonMessages.ERROR_MAXLENGTH));
  }

  @Test
  void unknownKeyGivesTheNotFoundText()
  {
    MessageKey unknown = new MessageKey("no.such.key");
    // An unknown key does not throw; it gives a fixed not-found text.
    assertEquals("Message with key not found", Messages.findMessage(unknown));
    // With replacements, the not-found text names them after a colon, here the single replacement
    // x.
    assertEquals("Message with key and replacements not found: x",
        Messages.findMessage(unknown, "x"));
  }

  @Test
  void typeFollowsTheKeyPrefix()
  {
    // A key starting with the error prefix gives type ERROR.
    assertEquals(Message.Type.ERROR, new Message(CommonMessages.ERROR_INTERNAL).getType());
    assertEquals("WARN", new Message(CommonMessages.WARN_PASSWORD_CHANGE_REQUIRED).getTypeAsString());
    assertEquals(Message.Type.INFO, TestCommonMessages.INFO_TESTMESSAGE_REPLACEMENTS.getKeyType());
    // A key without a type prefix has a null type and a null type string.
    assertNull(new Message(TestCommonMessages.TESTMESSAGE).getType());
    assertNull(new Message(TestCommonMessages.TESTMESSAGE).getTypeAsString());
    // The bare word "error" is not enough to give a type.
    assertNull(new MessageKey("error").getKeyType());
  }

  @Test
  void blankKeyIsRefused()
  {
    // Blank and null keys are refused with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new MessageKey("  "));
    assertThrows(IllegalArgumentException.class, () -> new MessageKey(null));
    // A null key in Message fails with NullPointerException instead.
    assertThrows(NullPointerException.class, () -> new Message(null));
  }

  @Test
  void testMessagesResolveInTheChosenLocale()
  {
    // Keys from TestCommonMessages resolve to texts of the test bundle.
    assertEquals("Test message", new Message(TestCommonMessages.TESTMESSAGE).getText());
    assertEquals("Test error message from the default bundle",
        new Message(TestCommonMessages.ERROR_TESTMESSAGE_DEFAULTS).getText());
    assertEquals("Test information with 1 and 2",
        new Message(TestCommonMessages.INFO_TESTMESSAGE_REPLACEMENTS, 1, 2).getText());
    assertEquals("Test warning from the default bundle with 1 and 2",
        new Message(TestCommonMessages.WARN_TESTMESSAGE_REPLACEMENTS_DEFAULTS, 1, 2).getText());

    // With Locale.GERMAN, the German text of the same key is used.
    assertEquals("Testmitteilung", new Message(TestCommonMessages.TESTMESSAGE, Locale.GERMAN).getText());
    assertEquals("Testinformation mit 1 und 2",
        new Message(TestCommonMessages.INFO_TESTMESSAGE_REPLACEMENTS, Locale.GERMAN, 1, 2).getText());
    // The keys named .defaults have no German text and fall back to the default bundle.
    assertEquals("Test error message from the default bundle",
        new Message(TestCommonMessages.ERROR_TESTMESSAGE_DEFAULTS, Locale.GERMAN).getText());
    // Replacements are still filled in after the fallback to the default bundle.
    assertEquals("Test warning from the default bundle with 1 and 2", new Message(
        TestCommonMessages.WARN_TESTMESSAGE_REPLACEMENTS_DEFAULTS, Locale.GERMAN, 1, 2).getText());
  }
}
