package app.messaging;

/**
 * What an EventAggregator delivers.
 */
public interface Message {
}
