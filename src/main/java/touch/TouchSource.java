package touch;

/**
 * Emits down and up events to each registered listener.
 */
public interface TouchSource {
  void addListener(TouchListener listener);
  void removeListener(TouchListener listener);

}
