/*
 * Holds the shared ExecutorFactory, which starts as DefaultExecutorFactory, in a volatile field.
 */
package util.executor;

public final class ExecutorProvider {
    private static volatile ExecutorFactory instance = new DefaultExecutorFactory();

    public static ExecutorFactory getInstance() {
        return instance;
    }
}
