/*
 * Starts DaemonChild in a child JVM with the same class path and a pid file named by the
 * daemon.pidfile property. The test polls the marker file until the worker writes "started", then
 * ends the child with Process.destroy. It then checks three things: the child exits, the marker
 * reads "stopped", and the pid file is gone. The marker reads "stopped" only if shutdown waited
 * out the worker's 300 ms tail.
 */
package com.rallaza.common.daemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DaemonizerTest
{
  @Test
  void sigtermJoinsTheWorkerAndDeletesThePidFile(@TempDir Path dir) throws Exception
  {
    // The pid file exists before the start, so its absence at the end shows that shutdown deleted
    // it.
    Path pidFile = Files.write(dir.resolve("daemon.pid"), "1".getBytes(StandardCharsets.UTF_8));
    Path marker = dir.resolve("marker");
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process daemon = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
        "-Ddaemon.pidfile=" + pidFile, DaemonChild.class.getName(), marker.toString())
        .redirectErrorStream(true)
        .redirectOutput(dir.resolve("output").toFile())
        .start();
    try
    {
      long deadline = System.currentTimeMillis() + 30000;
      // read returns null until the child writes the marker, so this loop polls for up to 30
      // seconds.
      while (!"started".equals(read(marker)) && System.currentTimeMillis() < deadline)
      {
        Thread.sleep(50);
      }
      assertEquals("started", read(marker));

      daemon.destroy();
      assertTrue(daemon.waitFor(30, TimeUnit.SECONDS));
      assertEquals("stopped", read(marker));
      assertFalse(Files.exists(pidFile));
    }
    finally
    {
      // Runs even when an assertion fails, so a child that is still alive does not outlive the
      // test.
      daemon.destroyForcibly();
    }
  }

  private static String read(Path file) throws Exception
  {
    return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : null;
  }
}
