/*
 * Checks JUL2Log4jAdapter in three ways. Records logged through java.util.logging must reach log4j
 * at mapped levels and under the same logger name. Redirecting the JUL root logger must add no
 * handler. Levels must convert in both directions.
 */
package com.rallaza.common.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

class JUL2Log4jAdapterTest
{
  @Test
  void julRecordsReachLog4jAtTheMappedLevels()
  {
    final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
    org.apache.log4j.Logger log4jLogger = org.apache.log4j.Logger.getLogger("jul2log4j.test");
    // INFO in log4j is the threshold the redirected JUL logger is expected to take.
    log4jLogger.setLevel(Level.INFO);
    // Without additivity, events stay off the root logger's appenders and reach only the
    // collecting appender.
    log4jLogger.setAdditivity(false);
    // The appender only collects events, so no layout is needed.
    log4jLogger.addAppender(new AppenderSkeleton()
    {
      @Override
      protected void append(LoggingEvent event)
      {
        events.add(event);
      }

      @Override
      public boolean requiresLayout()
      {
        return false;
      }

      @Override
      public void close()
      {
      }
    });
    // Held here, so that java.util.logging keeps the logger and the handler added to it.
    java.util.logging.Logger julLogger = java.util.logging.Logger.getLogger("jul2log4j.test");
    // Stops the records from also going to the JUL root handlers.
    julLogger.setUseParentHandlers(false);

    JUL2Log4jAdapter.redirectLogger("jul2log4j.test");
    // Redirection gives the JUL logger log4j's INFO threshold, so the fine record is dropped
    // before it reaches log4j.
    assertEquals(java.util.logging.Level.INFO, julLogger.getLevel());
    julLogger.severe("severe");
    julLogger.warning("warning");
    julLogger.info("info");
    julLogger.fine("fine");

    // severe, warning and info arrive; fine does not.
    assertEquals(3, events.size());
    // SEVERE maps to ERROR, and the message text is passed on unchanged.
    assertEquals(Level.ERROR, events.get(0).getLevel());
    assertEquals("severe", events.get(0).getMessage());
    assertEquals(Level.WARN, events.get(1).getLevel());
    assertEquals(Level.INFO, events.get(2).getLevel());
    assertEquals("jul2log4j.test", events.get(2).getLoggerName());
  }

  @Test
  void rootLoggerIsNotRedirected()
  {
    java.util.logging.Logger root = java.util.logging.Logger.getLogger(JUL2Log4jAdapter.JUL_ROOT_LOGGER_NAME);
    int handlers = root.getHandlers().length;
    JUL2Log4jAdapter.redirectLogger(JUL2Log4jAdapter.JUL_ROOT_LOGGER_NAME);
    // The root logger keeps the same number of handlers after the call.
    assertEquals(handlers, root.getHandlers().length);
  }

  @Test
  void levelsMapBothWays()
  {
    assertEquals(java.util.logging.Level.SEVERE, JUL2Log4jAdapter.convertLevel(Level.FATAL));
    assertEquals(java.util.logging.Level.FINEST, JUL2Log4jAdapter.convertLevel(Level.TRACE));
    // A null log4j level converts to FINE.
    assertEquals(java.util.logging.Level.FINE, JUL2Log4jAdapter.convertLevel((Level) null));
    assertEquals(Level.DEBUG, JUL2Log4jAdapter.convertLevel(java.util.logging.Level.CONFIG));
    assertEquals(Level.TRACE, JUL2Log4jAdapter.convertLevel(java.util.logging.Level.FINER));
    // OFF maps to OFF.
    assertEquals(Level.OFF, JUL2Log4jAdapter.convertLevel(java.util.logging.Level.OFF));
  }
}
