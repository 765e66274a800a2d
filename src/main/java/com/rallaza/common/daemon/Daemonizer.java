/*
 * Turns a running program into a daemon-style process and stops it in order. daemonize marks an
 * optional PID file for deletion at exit, registers a JVM shutdown hook and closes standard output
 * and error. Worker threads are registered through joinOnShutdown. When the JVM shuts down, for
 * example on SIGTERM, the hook calls shutdown, which sets a shared static flag and then joins each
 * registered thread, so workers must poll isShutdownRequested and return.
 */
package com.rallaza.common.daemon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Daemon helper class.
 * Use like this:
 * <pre>
 * public class TestDaemon
 * {
 *   public static void main(String[] args)
 *   {
 *     Daemonizer.daemonize();
 *     Daemonizer.joinOnShutdown(new TestThread());
 *   }
 * 
 *   private static class TestThread extends Thread
 *   {
 *     public void run() 
 *     {
 *       while (!Daemonizer.isShutdownRequested())
 *       {
 *         try
 *         {
 *           Thread.sleep(1000);
 *         }
 *         catch(InterruptedException ex)
 *         {
 *         }
 *       }
 *     }
 *   }
 * 
 * }
 * </pre>
 */
public final class Daemonizer
{
  private static Logger __logger = Logger.getLogger(Daemonizer.class);
  
  /**
   * Insertion order is the join order. A thread added twice is joined twice, and the second join
   * returns at once because the thread has already ended.
   */
  private static List<Thread> threadsToJoin = new ArrayList<Thread>();
  
  private static volatile boolean shutdownRequested = false;
  
  private Daemonizer()
  {
  }
  
  /**
   * Call this from the daemon main method to daemonize your program
   */
  public static void daemonize()
  {
    setPIDFileDeleteOnExit();
    addDaemonShutdownHook();
    // Once the streams are closed, later writes to System.out or System.err produce no output, so
    // all diagnostics from here on must go through the logger.
    System.out.close();
    System.err.close();
  }
  
  /**
   * Registers a thread to join on shutdown (i.e. after 
   * receiving a SIGTERM)
   * 
   * Joins happen in the order of registrations.
   */
  public static void joinOnShutdown(
    Thread threadToJoin)
  {
    if (threadToJoin != null)
    {
      threadsToJoin.add(threadToJoin);
    }
  }
  
  /**
   * Requests the shutdown and joins all registered threads.
   */
  public static void shutdown()
  {
    // The flag is set before any join so that polling threads can leave their loops; joining first
    // would wait forever on threads still looping.
    shutdownRequested = true;
    for (Thread thread : threadsToJoin)
    {
      try
      {
        thread.join();
      }
      catch (InterruptedException ex)
      {
        __logger.warn("InterruptedException while shutting down", ex);
      }
    }
  }
  
  /**
   * Returns <code>true</code> if a shutdown was requested (i.e. a SIGTERM).
   * <p/>
   * Threads joining on shutdown can poll this to exit.
   */
  public static boolean isShutdownRequested()
  {
    return shutdownRequested;
  }
  
  private static void addDaemonShutdownHook()
  {
    Runtime.getRuntime().addShutdownHook(new Thread()
    {
      public void run()
      {
        Daemonizer.shutdown();
      }
    });
  }

  /**
   * If the system property <code>daemon.pidfile</code> is set, the named file
   * is marked with <code>File.deleteOnExit()</code>, so it is deleted when
   * the daemon stops.
   */
  private static void setPIDFileDeleteOnExit()
  {
    String filename = System.getProperty("daemon.pidfile");
    if (filename != null)
    {
      new File(filename).deleteOnExit();
    }
  }
}
