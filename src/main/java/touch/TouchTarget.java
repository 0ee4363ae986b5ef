package touch;

/**
 * Targets that are not hittable get no events; disabled ones get events only while the event is
 * not pending.
 */
public interface TouchTarget {
  String getName();

  boolean isEnabled();

  boolean isHittable();

  void onTouchEvent(TouchEventArgs eventArgs);

  void onGenericMotion(TouchEventArgs eventArgs);
}
