/*
 * Mutable event record that a Subscription reuses for every event. clear resets only pending, and
 * the other fields are overwritten at the start of each dispatch.
 */
package touch;

import android.view.MotionEvent;

import core.ViewContainer;

public class TouchEventArgs implements ViewContainer {

  public MotionEvent event;
  public TouchTarget target;
  public boolean pending;
  public boolean handled;
  public boolean hitInside;

  @Override
  public void clear() {
    pending = false;
  }
}
