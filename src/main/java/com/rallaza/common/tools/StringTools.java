/*
 * Static string helpers: a blank check, a charset test that encodes and decodes a string and
 * compares the result, a per-character variant built on that test, literal substring replacement
 * without regular expressions, and newline flattening. The methods are independent, except that
 * getInvalidCharsetCharacters calls checkCharSet once per character.
 */
package com.rallaza.common.tools;

import com.rallaza.common.exception.ApplicationRuntimeException;
import com.rallaza.common.messages.CommonMessages;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Helper functions for string method that do not exists elsewhere.
 * 
 */
public final class StringTools
{
  private static Logger logger = Logger.getLogger(StringTools.class);

  private StringTools()
  {
    // private
  }
  
  /**
   * Checks if the given input String is set.
   * 
   * @param toCheck - String that will be checked.
   * @return true if input String is set otherwise false.
   */
  public static boolean isSet(String toCheck)
  {
    // Whitespace-only strings count as not set; for example, "   " gives false.
    return toCheck != null && toCheck.trim().length() > 0;
  }

  /**
   * Checks whether a string consists only of characters from a specific
   * Java character set.
   * 
   * @param toCheck - String that will be checked.
   * @param charSet - String that contains a charset.
   * @return true if toCheck consists only of chars from charSet.
   *         (or toCheck is not set)
   *         otherwise false.
   */
  public static boolean checkCharSet(String toCheck, String charSet)
  {
    if (toCheck == null) {
      return true; // string not set, no check necessary
    }
    try {
      // Get the bytes in the given encoding 
      byte[] bytes = toCheck.getBytes(charSet);
  
      // Recreate the string and compare to the original
      String fromBytes = new String(bytes, charSet);
      // getBytes replaces characters the charset cannot encode, so the decoded string differs from
      // the input. For example, "ä" checked against US-ASCII comes back changed, and the result is
      // false.
      return fromBytes.equals(toCheck);
    }
    catch (UnsupportedEncodingException e) {
      String method = "checkCharSet() : ";
      logger.error(method + "The character set " + charSet + " is not supported", e);
      // An unknown charset name is logged and turned into an unchecked exception instead of a
      // false result.
      throw new ApplicationRuntimeException(CommonMessages.ERROR_INTERNAL);
    }
  }

  /**
   * Gets a list of chars in a string that do not match a specific charset.
   * 
   * @param toCheck
   * @param charSet
   * @return List with characters that are not in <code>charSet</code>
   */
  public static List<Character> getInvalidCharsetCharacters(String toCheck, String charSet)
  {
    List<Character> result = new ArrayList<Character>();
    // Each UTF-16 char is tested on its own. A char that occurs several times is added once per
    // occurrence, in input order. A null toCheck throws NullPointerException here.
    for (int i = 0; i < toCheck.length(); i++) {
      char c = toCheck.charAt(i);
      if (!checkCharSet(String.valueOf(c), charSet)) {
        result.add(new Character(c));
      }
    }
    return result;
  }

  /**
   * Replaces a <code>toReplace</code> string within a <code>original</code> with another
   * string <code>replaceBy</code>. The functionality is very similar to <code>String.replaceAll(String regex,String replacement)</code>.
   * Contrary to the method from <code>String</code> replace does <b>not</b>
   * use regular expression matching.
   * 
   * @param original - The original string
   * @param toReplace - The substring that should be replaced.
   * @param replaceBy - The substring that replaces the substring that should be replaced.
   * @return The changed string after replacing all occurrences of <code>toReplace</code>  with <code>replaceBy.</code>
   */
  public static String replace(String original, String toReplace, String replaceBy)
  {
    int toReplaceLength = toReplace.length();
    int replaceByLength = replaceBy.length();
    StringBuffer result = new StringBuffer(original);

    // Length difference between original string and manipulated string
    int replaceByDifference = 0;

    // Search for all occurrences of toReplace in the original
    int toReplacePos = original.indexOf(toReplace);

    // Example: original "aXbXc", toReplace "X", replaceBy "YY". The match at 1 is replaced, giving
    // "aYYbXc" with offset 1. The next match, found in the original at 3, is edited at 3+1=4,
    // giving "aYYbYYc".
    while (toReplacePos >= 0) {
      // Replace occurrence
      result.delete(toReplacePos + replaceByDifference, toReplacePos + replaceByDifference
          + toReplaceLength);
      result.insert(toReplacePos + replaceByDifference, replaceBy);

      // Calculate length difference between original string and changed string
      replaceByDifference += replaceByLength - toReplaceLength;

      // Search next occurrence after the replaced one. An empty toReplace matches at every
      // position, as in String.replace, so it steps one char on and stops after the end.
      toReplacePos = (toReplaceLength == 0 && toReplacePos == original.length()) ? -1
          : original.indexOf(toReplace, toReplacePos + Math.max(toReplaceLength, 1));
    }

    // Searching always runs in the unchanged original and resumes after the whole match, so
    // inserted text is never matched again and matches never overlap. Replacing "aa" in "aaa"
    // touches only the first two chars.
    return result.toString();
  }

  /**
   * Replaces new lines "\n" with "space" " ".
   * 
   * @param replace The string in which newlines should be replaced.
   * @return Changed string.
   */
  public static String replaceNewLinesWithSpaces(String replace)
  {
    if (replace == null) {
      return null;
    }
    // "\r\n" first becomes "\r " and then a single space, so "a\r\nb" gives "a b". The trim below
    // then drops any spaces this produced at either end.
    String result = replace.replaceAll("\n", " ");
    result = result.replaceAll("\r", "");
    result = result.trim();
    return result;
  }

}
