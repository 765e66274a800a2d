/*
 * Checks the StringTools helpers: the blank test behind isSet, finding characters a charset cannot
 * encode, literal replacement and turning line breaks into spaces.
 */
package com.rallaza.common.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallaza.common.exception.ApplicationRuntimeException;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StringToolsTest
{
  @Test
  void isSetNeedsMoreThanWhitespace()
  {
    // null and whitespace-only strings count as not set.
    assertFalse(StringTools.isSet(null));
    assertFalse(StringTools.isSet(" \t "));
    assertTrue(StringTools.isSet(" a "));
  }

  @Test
  void findsTheCharactersThatACharsetCannotHold()
  {
    assertTrue(StringTools.checkCharSet("plain ASCII", "US-ASCII"));
    // A null text passes the charset check.
    assertTrue(StringTools.checkCharSet(null, "US-ASCII"));
    assertFalse(StringTools.checkCharSet("na\u00efve", "US-ASCII"));
    assertTrue(StringTools.checkCharSet("na\u00efve", "ISO-8859-1"));
    // Every character that does not fit is listed, in order, duplicates included.
    assertEquals(Arrays.asList('\u00e4', '\u20ac', '\u00e4'),
        StringTools.getInvalidCharsetCharacters("a\u00e4b\u20acc\u00e4", "US-ASCII"));
  }

  @Test
  void unknownCharsetGivesTheInternalError()
  {
    // An unknown charset name ends in ApplicationRuntimeException with the "Internal error" text.
    ApplicationRuntimeException ex = assertThrows(ApplicationRuntimeException.class,
        () -> StringTools.checkCharSet("a", "NO-SUCH-CHARSET"));
    assertEquals("Internal error", ex.getMessage());
  }

  @Test
  void replacesLiterally()
  {
    // "." and "$1" are taken literally, not as regex or group reference.
    assertEquals("a$1b$1c", StringTools.replace("a.b.c", ".", "$1"));
    assertEquals("x[y]z", StringTools.replace("x(*)z", "(*)", "[y]"));
    // Matches are taken left to right without overlap: "aaa" holds one "aa", then "a" is left,
    // giving "ba".
    assertEquals("ba", StringTools.replace("aaa", "aa", "b"));
    assertEquals("unchanged", StringTools.replace("unchanged", "q", "r"));
    // An empty search string puts the replacement before, between and after every character.
    assertEquals("xaxbx", StringTools.replace("ab", "", "x"));
  }

  @Test
  void flattensNewLines()
  {
    // "\r\n" counts as one break, and the trailing line break leaves no trailing space.
    assertEquals("a b c", StringTools.replaceNewLinesWithSpaces("a\r\nb\nc\n"));
    assertNull(StringTools.replaceNewLinesWithSpaces(null));
  }
}
