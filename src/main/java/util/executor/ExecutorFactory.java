/*
 * Creates plain and scheduled executor services from a given thread factory, each call also taking
 * an int level.
 */
package util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutorService(ThreadFactory threadFactory, int level);

    ScheduledExecutorService newScheduledExecutorService(int size, ThreadFactory threadFactory, int level);
}
