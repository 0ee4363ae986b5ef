package touch;

import android.view.MotionEvent;

/**
 * In TouchEventManager, both callbacks return whether a target left the event pending.
 */
public interface TouchListener {
  boolean onDown(MotionEvent event);
  boolean onUp(MotionEvent event);
}
