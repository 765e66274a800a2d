/*
 * Turns a string into an int id by appending a random number from one shared Random and returning
 * the String hash of the result, so the same input usually gets a different id on each call.
 */
package com.rallaza.common.tools;

import java.util.Random;

/**
 * This IdGenerator wil be normally used to generate ids of a string value. The string will be hashed with
 * a random integer value appended, so repeated calls for the same string usually return different values.
 * 
 */
public final class IdGenerator {
  private IdGenerator() {
  }
  
  private static Random randomizer = new Random();
  
  /**
   * Generates a random identifier of a string.
   * 
   * @param string The string to identifie
   * @return the hashcode of the string with a random number appended
   */
  public static int getId(String string) {
    // generate random number from 10.000 to 99.998
    Integer rndVal = randomizer.nextInt(89999)+10000;

    // append random number to string
    String hashBase = string + rndVal.toString();
    
    // use new string for hash generation
    int newId = hashBase.hashCode();
    
    // Uniqueness is not guaranteed: two calls, for equal or different strings, can return the same
    // int.
    return newId;
  }
}
