/*
 * Registers a TouchTarget to receive events from a TouchSource, and unregisters it again.
 */
package touch;

public interface TouchDispatcher {
  void removeTarget(TouchTarget target);
  void addTarget(TouchSource source, TouchTarget target);
}
