/*
 * Checks the ExecutorManager singleton: a task scheduled 10 ms ahead runs, and purgeQueue takes a
 * task that is still waiting out of the queue.
 */
package s2a.util;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecutorManagerTest {

    @Test
    public void runsScheduledTasksAndPurgesWaitingOnes() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        ExecutorManager.getInstance().schedule(new Runnable() {
            public void run() {
                ran.countDown();
            }
        }, 10, TimeUnit.MILLISECONDS);
        // The 5-second bound makes a task that never runs fail the test instead of hanging it.
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        // An hour's delay keeps the task queued while the test checks the queue before and after
        // purgeQueue.
        ScheduledFuture<?> later = ExecutorManager.getInstance().schedule(new Runnable() {
            public void run() {
            }
        }, 1, TimeUnit.HOURS);
        assertTrue(ExecutorManager.getInstance().getQueue().contains(later));
        ExecutorManager.getInstance().purgeQueue();
        assertFalse(ExecutorManager.getInstance().getQueue().contains(later));
    }
}
