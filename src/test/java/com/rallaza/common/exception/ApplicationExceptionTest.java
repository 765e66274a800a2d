/*
 * Checks how ApplicationException and ApplicationRuntimeException take their text from a message
 * key with replacements. It also checks that copies and wrappers share one user message while
 * copies get a fresh unique id, and that a null message is refused.
 */
package com.rallaza.common.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.rallaza.common.messages.CommonMessages;
import com.rallaza.common.messages.Message;

import org.junit.jupiter.api.Test;

class ApplicationExceptionTest
{
  /**
   * The English text of ERROR_LENGTH with 2 and 8 filled in.
   */
  private static final String TEXT = "Must contain between 2 and 8 characters";

  @Test
  void textComesFromTheMessageKeyWithReplacements()
  {
    ApplicationException exception = new ApplicationException(CommonMessages.ERROR_LENGTH, 2, 8);
    assertEquals(TEXT, exception.getMessage());
    // toString is the class name, ": " and the resolved text.
    assertEquals(ApplicationException.class.getName() + ": " + TEXT, exception.toString());
  }

  @Test
  void copySharesTheMessageButHasItsOwnId()
  {
    ApplicationException original = new ApplicationException(CommonMessages.ERROR_LENGTH, 2, 8);
    ApplicationException copy = new ApplicationException(original);
    assertSame(original.getUserMessage(), copy.getUserMessage());
    // Copying reuses the same message object, but each new exception draws its own id.
    assertNotEquals(original.getUniqueId(), copy.getUniqueId());
  }

  @Test
  void nullMessageIsRefused()
  {
    assertThrows(NullPointerException.class, () -> new ApplicationException((Message) null));
    assertThrows(NullPointerException.class,
        () -> new ApplicationRuntimeException((ApplicationException) null));
  }

  @Test
  void runtimeWrapperKeepsTheTextBothWays()
  {
    ApplicationException original = new ApplicationException(CommonMessages.ERROR_LENGTH, 2, 8);
    ApplicationRuntimeException wrapper = new ApplicationRuntimeException(original);
    assertEquals(TEXT, wrapper.getMessage());
    assertSame(original.getUserMessage(), wrapper.getUserMessage());
    // The wrapper holds the ApplicationException itself rather than chaining it as the cause,
    // which is why getCause is null.
    assertNull(wrapper.getCause());
    assertEquals(ApplicationRuntimeException.class.getName()
        + " : wrapped the following Exception : " + original, wrapper.toString());

    // Unwrapping builds a new ApplicationException, so it keeps the text but gets a new id.
    ApplicationException unwrapped = new ApplicationException(wrapper);
    assertEquals(TEXT, unwrapped.getMessage());
    assertNotEquals(original.getUniqueId(), unwrapped.getUniqueId());
  }

  @Test
  void runtimeExceptionBuiltFromKeyWrapsAnApplicationException()
  {
    // Built from a key alone, the runtime exception creates its inner ApplicationException and
    // shares its text.
    ApplicationRuntimeException wrapper = new ApplicationRuntimeException(CommonMessages.ERROR_INTERNAL);
    assertEquals("Internal error", wrapper.getApplicationException().getMessage());
    assertEquals("Internal error", wrapper.getMessage());
  }
}
