/*
 * Argument checks for the setters of the list package: a false condition ends in an
 * IllegalArgumentException that carries the caller's message.
 */
package com.rallaza.common.assertion;

/**
 * Helper functions to check method arguments.
 */
public final class Assert
{
  private Assert()
  {
    // private
  }

  /**
   * Checks a condition on a method argument.
   *
   * @param condition - condition that the argument must fulfil.
   * @param message - message of the exception if the condition is false.
   * @throws IllegalArgumentException if <code>condition</code> is false.
   */
  public static void argument(boolean condition, String message)
  {
    if (!condition)
    {
      throw new IllegalArgumentException(message);
    }
  }
}
