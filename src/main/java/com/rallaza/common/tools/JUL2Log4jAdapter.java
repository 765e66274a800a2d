/*
 * Routes java.util.logging output into log4j. redirectLogger attaches a Jul2Log4jHandler to a
 * named JUL logger and copies the level of the log4j logger with the same name onto it. The
 * handler then turns each published record into a log4j LoggingEvent for that same-named log4j
 * logger. The two convertLevel overloads translate levels in each direction and serve both paths.
 */
package com.rallaza.common.tools;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * helper methods to redirect output from loggers that are implemented with
 * java.util.logging to log4j.
 */
public final class JUL2Log4jAdapter
{

  /**
   * logger name for java.util.logging root.
   */
  public static final String JUL_ROOT_LOGGER_NAME = "";

  private JUL2Log4jAdapter()
  {
    // private
  }

  /**
   * A JUL Handler that will pass down messages to log4j.
   */
  static class Jul2Log4jHandler extends Handler
  {
    /**
     * Null records are ignored. The log4j logger is looked up by the JUL logger name, and its
     * isEnabledFor decides, so log4j's effective level filters each record a second time after
     * JUL's own level check.
     */
    @Override
    public void publish(LogRecord julRecord)
    {
      if (julRecord != null) {
        String loggerName = julRecord.getLoggerName();
        org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(loggerName);
        Level log4jLevel = JUL2Log4jAdapter.convertLevel(julRecord.getLevel());
        if (logger.isEnabledFor(log4jLevel)) {
          String message = julRecord.getMessage();
          long time = julRecord.getMillis();
          Throwable throwable = julRecord.getThrown();
          LoggingEvent log4jRecord =
              new LoggingEvent(loggerName, logger, time, log4jLevel, message,
                  throwable);
          // Appenders are called directly with a prebuilt event that carries the JUL record's
          // timestamp, message and throwable. The logged time is therefore when the JUL record was
          // created, not when it reaches log4j.
          logger.callAppenders(log4jRecord);
        }
      }
    }

    /**
     * Nothing is buffered or held open here, so close and flush have nothing to do.
     */
    @Override
    public void close()
    {
      // not needed
    }

    @Override
    public void flush()
    {
      // not needed
    }
  }

  public static void redirectLogger(String loggername)
  {
    // Calling this with the root logger name does nothing.
    if (JUL_ROOT_LOGGER_NAME.equals(loggername)) {
      // redirecting java.util.logging root is not supported.
      return;
    }
    Logger julLogger = Logger.getLogger(loggername);

    org.apache.log4j.Logger log4jLogger =
        org.apache.log4j.Logger.getLogger(loggername);
    // getLevel returns only a level set on this log4j logger itself. When none is set, it is null,
    // which convertLevel maps to FINE.
    Level log4jLevel = log4jLogger.getLevel();

    java.util.logging.Level julLevel =
        JUL2Log4jAdapter.convertLevel(log4jLevel);
    julLogger.setLevel(julLevel);

    // Each call attaches a new handler, so redirecting the same name twice sends every record to
    // log4j twice.
    Handler jul2Log4jHandler = new Jul2Log4jHandler();
    julLogger.addHandler(jul2Log4jHandler);
    // This message goes through the handler just added, so it reaches log4j only if the JUL level
    // set above allows FINE and log4j is enabled for DEBUG.
    julLogger.fine("this java.util.logging.Logger (and its child loggers) "
        + "has been redirected to log4j");
  }

  public static java.util.logging.Level convertLevel(Level log4jLevel)
  {
    java.util.logging.Level julLevel;
    if (Level.OFF.equals(log4jLevel)) {
      julLevel = java.util.logging.Level.OFF;
    }
    else if (Level.FATAL.equals(log4jLevel)) {
      julLevel = java.util.logging.Level.SEVERE;
    }
    else if (Level.ERROR.equals(log4jLevel)) {
      julLevel = java.util.logging.Level.SEVERE;
    }
    else if (Level.WARN.equals(log4jLevel)) {
      julLevel = java.util.logging.Level.WARNING;
    }
    else if (Level.INFO.equals(log4jLevel)) {
      julLevel = java.util.logging.Level.INFO;
    }
    else if (Level.DEBUG.equals(log4jLevel)) {
      julLevel = java.util.logging.Level.FINE;
    }
    else if (Level.TRACE.equals(log4jLevel)) {
      julLevel = java.util.logging.Level.FINEST;
    }
    else if (Level.ALL.equals(log4jLevel)) {
      julLevel = java.util.logging.Level.ALL;
    }
    else {
      // Any level not listed above, including null, falls back to FINE.
      julLevel = java.util.logging.Level.FINE;
    }
    return julLevel;
  }

  public static Level convertLevel(java.util.logging.Level julLevel)
  {
    Level log4jLevel;
    if (java.util.logging.Level.OFF.equals(julLevel)) {
      log4jLevel = Level.OFF;
    }
    else if (java.util.logging.Level.SEVERE.equals(julLevel)) {
      log4jLevel = Level.ERROR;
    }
    else if (java.util.logging.Level.WARNING.equals(julLevel)) {
      log4jLevel = Level.WARN;
    }
    else if (java.util.logging.Level.INFO.equals(julLevel)) {
      log4jLevel = Level.INFO;
    }
    else if (java.util.logging.Level.CONFIG.equals(julLevel)) {
      // CONFIG and FINE both collapse to DEBUG, and FINER and FINEST both collapse to TRACE. So
      // FINE survives a round trip through log4j, but CONFIG comes back as FINE.
      log4jLevel = Level.DEBUG;
    }
    else if (java.util.logging.Level.FINE.equals(julLevel)) {
      log4jLevel = Level.DEBUG;
    }
    else if (java.util.logging.Level.FINER.equals(julLevel)) {
      log4jLevel = Level.TRACE;
    }
    else if (java.util.logging.Level.FINEST.equals(julLevel)) {
      log4jLevel = Level.TRACE;
    }
    else if (java.util.logging.Level.ALL.equals(julLevel)) {
      log4jLevel = Level.ALL;
    }
    else {
      // Custom JUL levels and null end up as DEBUG.
      log4jLevel = Level.DEBUG;
    }
    return log4jLevel;
  }
}
