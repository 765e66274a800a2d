/*
 * Checks that LockManager blocks a second setLock on an object that is already locked until
 * removeLock, while other objects stay free. It also checks that waitForLock returns once the lock
 * is removed, without taking the lock.
 */
package com.rallaza.common.lock;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LockManagerTest
{
  /**
   * A new manager for each test, so no lock carries over.
   */
  private final LockManager<String> manager = new LockManager<String>();

  private final ExecutorService executor = Executors.newCachedThreadPool();

  @AfterEach
  void stopThreads()
  {
    // shutdownNow interrupts any task still blocked in setLock or waitForLock.
    executor.shutdownNow();
  }

  @Test
  void secondThreadWaitsForTheSameObjectUntilRemoveLock() throws Exception
  {
    manager.setLock("a");
    Future<?> sameObject = executor.submit(() -> manager.setLock("a"));
    // A 300 ms timeout is taken as proof that the second setLock is blocked.
    assertThrows(TimeoutException.class, () -> sameObject.get(300, TimeUnit.MILLISECONDS));
    // Another object is taken at once although "a" is still locked.
    executor.submit(() -> manager.setLock("b")).get(5, TimeUnit.SECONDS);
    // Locking "b" did not release the waiter on "a".
    assertFalse(sameObject.isDone());

    manager.removeLock("a");
    // After removeLock, the blocked call completes within 5 seconds.
    sameObject.get(5, TimeUnit.SECONDS);
  }

  @Test
  void waitForLockReturnsOnceRemovedWithoutTakingTheLock() throws Exception
  {
    manager.setLock("a");
    // waitForLock blocks while "a" is locked, just like setLock.
    Future<?> waiting = executor.submit(() -> manager.waitForLock("a"));
    assertThrows(TimeoutException.class, () -> waiting.get(300, TimeUnit.MILLISECONDS));

    manager.removeLock("a");
    waiting.get(5, TimeUnit.SECONDS);
    // The waiter left "a" unlocked, so it can be taken at once.
    executor.submit(() -> manager.setLock("a")).get(5, TimeUnit.SECONDS);
  }
}
