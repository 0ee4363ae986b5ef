/*
 * Default ExecutorFactory: it builds single-thread executors whose thread exits after sixty idle
 * seconds, and scheduled pools of the requested size. Both kinds are wrapped so callers cannot
 * reconfigure them, and both methods ignore the level argument.
 */
package util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DefaultExecutorFactory implements ExecutorFactory {
    @Override
    public final ExecutorService newExecutorService(ThreadFactory threadFactory, int level) {
        // With an unbounded queue, extra tasks wait instead of being rejected, so the pool never
        // grows past its one thread.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1,
            60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            threadFactory
        );
        // Lets the sole core thread time out, so an idle executor holds no thread and starts a new
        // one on the next task.
        executor.allowCoreThreadTimeOut(true);

        return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    public final ScheduledExecutorService newScheduledExecutorService(int size, ThreadFactory threadFactory, int level) {
        final ScheduledExecutorService executor = Executors.newScheduledThreadPool(size, threadFactory);
        return Executors.unconfigurableScheduledExecutorService(executor);
    }
}
