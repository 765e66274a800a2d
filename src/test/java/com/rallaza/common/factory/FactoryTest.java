/*
 * Checks Factory creating instances of a requested type, either from a class name or from a Class.
 * Every failure comes back as FactoryException. It also checks the cached "stored" instance that
 * getStoredInstance keeps until clearStoredInstance.
 */
package com.rallaza.common.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallaza.common.tools.StringTools;

import org.junit.jupiter.api.Test;

class FactoryTest
{
  /**
   * JUnit Jupiter makes a new test instance per test method by default, so a stored instance does
   * not carry over between tests.
   */
  private final Factory<CharSequence> factory = new Factory<CharSequence>();

  @Test
  void createsByClassAndByClassName() throws Exception
  {
    assertTrue(factory.getNewInstance(CharSequence.class, "java.lang.StringBuilder")
        instanceof StringBuilder);
    assertTrue(factory.getNewInstance(CharSequence.class, StringBuilder.class) instanceof StringBuilder);
  }

  @Test
  void failuresGiveFactoryExceptionWithTheInternalErrorText()
  {
    // An unknown class name ends in FactoryException with the "Internal error" text.
    assertEquals("Internal error", assertThrows(FactoryException.class,
        () -> factory.getNewInstance(CharSequence.class, "no.such.Clazz")).getMessage());
    // the wrong type, an interface and a class with a private constructor
    assertThrows(FactoryException.class,
        () -> factory.getNewInstance(CharSequence.class, "java.util.ArrayList"));
    // An interface has no constructor to call.
    assertThrows(FactoryException.class,
        () -> factory.getNewInstance(CharSequence.class, CharSequence.class));
    // StringTools cannot be instantiated from outside.
    assertThrows(FactoryException.class,
        () -> new Factory<Object>().getNewInstance(Object.class, StringTools.class));
  }

  @Test
  void storedInstanceStaysUntilCleared() throws Exception
  {
    // A failed creation leaves nothing stored, so the next call still creates an instance.
    assertThrows(FactoryException.class,
        () -> factory.getStoredInstance(CharSequence.class, "no.such.Clazz"));
    CharSequence first = factory.getStoredInstance(CharSequence.class, "java.lang.StringBuilder");
    // Once stored, the same instance is returned whether the class is given by name or by Class.
    assertSame(first, factory.getStoredInstance(CharSequence.class, StringBuilder.class));

    // Clearing returns the instance that was stored, and the next call creates a new one.
    assertSame(first, factory.clearStoredInstance());
    CharSequence second = factory.getStoredInstance(CharSequence.class, StringBuilder.class);
    assertNotSame(first, second);
  }
}
