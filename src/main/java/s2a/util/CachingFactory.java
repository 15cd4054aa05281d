/*
 * Caches values made by a subclass's createValue under their keys, holding each only through a
 * weak reference registered on a shared queue. A value that nothing else references strongly can
 * therefore be reclaimed, and the next get for its key builds it again. The constructor schedules
 * gc on the ExecutorManager pool, and that task drops map entries whose references have been
 * cleared. finalize cancels that task.
 */
package s2a.util;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Слабо кэширующая фабрика объектов
 */
public abstract class CachingFactory<K, V> {

    /**
     * Receives each WeakReference made in get once its value is reclaimed; gc drains it.
     */
    private final ReferenceQueue<V> queue = new ReferenceQueue<V>();
    /**
     * Concurrent map, since get callers and the gc task on a pool thread both use it.
     */
    private final Map<K, WeakReference<V>> cache = new ConcurrentHashMap<K, WeakReference<V>>();

    /**
     * Handle of the periodic gc task, kept so finalize can cancel it.
     */
    private ScheduledFuture gcFuture;
    /**
     * Both the first delay and the period of gc, in seconds.
     */
    private static final long GC_DELAY = 45;

    private static final Logger logger = Logger.getLogger(
        CachingFactory.class.getName());

    /**
     * Drains every cleared reference now queued into a set, then removes all matching entries in
     * one removeAll. It returns at once if the queue is empty. The FINE branch does the same work
     * and also logs the time and size change, e.g. 10 entries with 3 cleared and no concurrent
     * puts logs "from 10 to 7 by 3".
     */
    private void gc() {

        if (logger.isLoggable(Level.FINE)) {

            long start = System.currentTimeMillis();
            Reference<? extends V> p = queue.poll();
            if (p == null) { return; }

            int sizeBefore = cache.size();

            Collection<Reference<? extends V>> refsToRemove =
                new HashSet<Reference<? extends V>>();

            do {
                refsToRemove.add(p);
                p = queue.poll();
            } while (p != null);

            cache.values().removeAll(refsToRemove);

            long end = System.currentTimeMillis();

            int sizeAfter = cache.size();
            int delta = refsToRemove.size();

            logger.fine("Collected garbage in " + getClass() + " in "
                        + (end - start) + " ms");

            logger.fine("Size dropped from " + sizeBefore + " to " + sizeAfter
                        + " by " + delta);

        } else {

            Reference<? extends V> p = queue.poll();
            if (p == null) { return; }

            Collection<Reference<? extends V>> refsToRemove =
                new HashSet<Reference<? extends V>>();

            do {
                refsToRemove.add(p);
                p = queue.poll();
            } while (p != null);

            cache.values().removeAll(refsToRemove);
        }
    }

  protected CachingFactory() {
      Runnable gcTask = new Runnable() {
          public void run() {
              gc();
          }
      };
      gcFuture = ExecutorManager.getInstance()
          .scheduleAtFixedRate(gcTask, GC_DELAY, GC_DELAY, TimeUnit.SECONDS);
  }

  protected void finalize() throws Throwable {
      gcFuture.cancel(false);
  }

  /**
   * Returns the cached value while its reference is uncleared. Otherwise it creates a value and
   * replaces the entry with a new queued weak reference. It returns the strong reference, which
   * keeps the value alive while the caller holds it.
   */
  public V get(K key) {

    WeakReference<V> cachedRef = cache.get(key);

    if (cachedRef != null) {
      V cachedObj = cachedRef.get();
      if(cachedObj != null) {
        return cachedObj;
      }
    }

    V created = createValue(key);
    cache.put(key, new WeakReference<V>(created, queue));
    return created;
  }

  /**
   * Called on each miss; its result is cached only weakly.
   */
  protected abstract V createValue(K key);

}
