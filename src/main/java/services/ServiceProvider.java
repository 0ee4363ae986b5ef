package services;

/**
 * Hands out the services of a chart by their type; the chart's owner supplies it.
 */
public interface ServiceProvider {
    <T> T getService(Class<T> type);
}
