package com.rallaza.common.daemon;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The daemon that DaemonizerTest starts in a child JVM. Its worker writes "started" into the
 * marker file named by the first argument, polls isShutdownRequested, and writes "stopped" a
 * little after leaving its loop, so the marker only says "stopped" if the shutdown joined it.
 */
public class DaemonChild
{
  public static void main(String[] args)
  {
    final Path marker = Paths.get(args[0]);
    Daemonizer.daemonize();
    Thread worker = new Thread()
    {
      @Override
      public void run()
      {
        try
        {
          write(marker, "started");
          while (!Daemonizer.isShutdownRequested())
          {
            Thread.sleep(20);
          }
          Thread.sleep(300);
          write(marker, "stopped");
        }
        catch (InterruptedException | IOException ex)
        {
          throw new IllegalStateException(ex);
        }
      }
    };
    Daemonizer.joinOnShutdown(worker);
    worker.start();
  }

  private static void write(Path marker, String text) throws IOException
  {
    Files.write(marker, text.getBytes(StandardCharsets.UTF_8));
  }
}
