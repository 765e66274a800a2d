package com.rallaza.common.lock;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Primitive Locking-Implementierung. Mit der setLock-Operation wird fÃ¼r das entsprechende
 * Objekt ein Lock gesetzt oder solange gewartet, bis das Lock erworben werden kann.
 * Freigegeben wird das Lock mit der removeLock-Operation.
 */
public class LockManager<T>
{

  private static Logger logger = Logger.getLogger(LockManager.class);

  /** Set mit allen gesperrten Objekten */
  private Set<T> locks = new HashSet<T>();

  /**
   * Setzt fÃ¼r das Ã¼bergebene Objekt ein Lock oder wartet, bis das Lock erworben werden kann. Ein Lock
   * kann immer nur von einem Client gleichzeitig fÃ¼r das Objekt gehalten werden.
   * Sobald der Client fertig mit dem gesperrten Objekt ist, kann das Lock wieder mit der
   * removeLock-Operation freigegeben werden.
   * Die Operation ist nicht reentrant: wird dieselbe Sperre innerhalb eines Clients erneut angefordert,
   * wartet der Client auf eine removeLock-Operation, die nie eintreten wird.
   *
   * @param lock
   *          Objekt, das gesperrt werden soll
   */
  public synchronized void setLock(T lock)
  {
    // Waits on this manager's monitor, which setLock already holds, so no other thread can take
    // the same object between the check and the add.
    waitForLock(lock);
    locks.add(lock);
  }

  /**
   * Wartet proaktiv darauf, dass fÃ¼r ein Objekt kein Lock mehr existiert.
   * Das Lock wird in Folge nicht angelegt.
   *
   * @param lock
   *          Objekt, auf dessen Freigabe gewartet werden soll
   */
  public synchronized void waitForLock(T lock)
  {
    // A loop, not an if: after notifyAll every waiter wakes, and another one may already have
    // taken the lock again.
    boolean interrupted = false;
    while (locks.contains(lock))
    {
      try
      {
        wait();
      }
      catch (InterruptedException ex)
      {
        // The interrupt is logged and waiting goes on, so an interrupt never ends the wait; the
        // interrupt flag is set again once the wait is over.
        logger.trace("InterruptedException beim Warten auf ein Lock gefangen");
        interrupted = true;
      }
    }
    if (interrupted)
    {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Gibt das gesperrte Objekt wieder frei
   *
   * @param lock
   *          Objekt, das wieder freigegeben werden soll
   */
  public synchronized void removeLock(T lock)
  {
    // Removing an object that is not locked does nothing, and any thread may free any lock;
    // ownership is never checked.
    locks.remove(lock);
    // Wakes every waiter, not just one, because threads waiting for other objects share this
    // monitor.
    notifyAll();
  }

}
