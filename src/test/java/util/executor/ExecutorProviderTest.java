/*
 * Tests that ExecutorProvider's plain and scheduled executors create their threads through the
 * given ThreadFactory and run plain tasks in the order they were submitted.
 */
package util.executor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecutorProviderTest {

    @Test
    public void executorsRunTasksInOrderOnThreadsFromTheGivenFactory() throws Exception {
        ThreadFactory factory = task -> new Thread(task, "worker");
        ExecutorService executor = ExecutorProvider.getInstance().newExecutorService(factory, Levels.FIRST);
        ScheduledExecutorService scheduled = ExecutorProvider.getInstance().newScheduledExecutorService(2, factory, Levels.SECOND);
        try {
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                int n = i;
                executor.execute(() -> order.add(n));
            }
            // get() waits for a task submitted after the three adds, so by the next line those
            // adds have run if tasks run one at a time in submission order.
            assertEquals("worker", executor.submit(() -> Thread.currentThread().getName()).get());
            assertEquals(Arrays.asList(0, 1, 2), order);
            assertEquals("worker", scheduled.schedule(() -> Thread.currentThread().getName(), 1, TimeUnit.MILLISECONDS).get());
        } finally {
            // Shutting down in finally stops the worker threads even if an assertion fails.
            executor.shutdown();
            scheduled.shutdown();
        }
    }
}
