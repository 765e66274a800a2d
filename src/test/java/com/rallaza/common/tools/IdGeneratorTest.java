/*
 * Checks that IdGenerator.getId gives the hash code of its argument with a five-digit number
 * appended.
 */
package com.rallaza.common.tools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IdGeneratorTest
{
  @Test
  void idIsTheHashOfTheStringWithANumberAppended()
  {
    int id = IdGenerator.getId("customer");
    boolean found = false;
    // Tries every suffix from 10000 to 99998 until one hashes to the id.
    for (int number = 10000; number <= 99998 && !found; number++)
    {
      found = ("customer" + number).hashCode() == id;
    }
    assertTrue(found);
  }
}
