/*
 * Routes motion events from TouchSources to TouchTargets. addTarget wraps each target in a
 * Subscription registered as a listener on its source. On each event the Subscription fills a
 * reused TouchEventArgs and hit-tests Touchable targets. It then raises the event on the target
 * and on registered Touchables sharing its group name. Down events reach onGenericMotion and up
 * events reach onTouchEvent.
 */
package touch;

import android.graphics.PointF;
import android.view.MotionEvent;

import core.TouchMatrix;

import d4.ErrorReporter;
import app.common.Preconditions;

import app.functions.PairConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class TouchEventManager implements TouchDispatcher {

  /**
   * This list is static, so group matching covers Touchables added through any manager instance.
   * Entries leave it only through unsubscribe.
   */
  private static List<Touchable> registry = new ArrayList<Touchable>();

  private HashMap<TouchSource, List<TouchTarget>> sourceToTargets = new HashMap<TouchSource, List<TouchTarget>>();
  /**
   * Holds at most one Subscription per target, because addTarget first removes any existing one. A
   * target therefore listens to only one source at a time.
   */
  private HashMap<TouchTarget, Subscription> targetToSubscription = new HashMap<TouchTarget, Subscription>();

  /**
   * Shared result buffer that every findOverlappingTargets call clears. A returned list stays
   * valid only until the next lookup.
   */
  private List<Touchable> hitTargets = new ArrayList<Touchable>();

  /**
   * Returns the other registered Touchables with the same non-empty group name; a null or empty name
   * matches nothing.
   */
  private List<Touchable> findOverlappingTargets(Touchable touchTarget) {
    hitTargets.clear();
    String targetName = touchTarget.getGroupName();
    if (targetName == null || targetName.isEmpty()) return hitTargets;
    for (Touchable target : registry) {
      if (target == touchTarget) continue;
      String name = target.getGroupName();
      if (targetName.equals(name)) {
        hitTargets.add(target);
      }
    }
    return hitTargets;
  }

  /**
   * Precondition: the target has a subscription, which removeTarget checks before calling.
   * Detaches the listener from its source and drops a Touchable from the shared registry.
   */
  private void unsubscribe(TouchTarget target) {
    final Subscription subscription = targetToSubscription.get(target);
    targetToSubscription.remove(target);
    subscription.source.removeListener(subscription);
    if (target instanceof Touchable)
      registry.remove(target);
  }

  private static void raiseTouchEvent(TouchEventArgs eventArgs, TouchTarget target, boolean hitRequired) {
    // A target is raised only if it is hittable, and while pending is true it must also be
    // enabled. For example, a disabled but hittable target still receives the event when pending
    // is false.
    final boolean enabled = target.isHittable() && (target.isEnabled() || !eventArgs.pending);
    if (enabled) {
      ErrorReporter.getInstance().log("MotionEventManager", "Raising onTouchEvent on %s", target.getName());
      // handled is preset to true before the main target's call and to false before each group
      // member's call.
      eventArgs.handled = hitRequired;
      target.onTouchEvent(eventArgs);
    }
  }

  private static void raiseGenericMotionEvent(TouchEventArgs eventArgs, TouchTarget target, boolean hitRequired) {
    final boolean enabled = target.isHittable() && (target.isEnabled() || !eventArgs.pending);
    if (enabled) {
      ErrorReporter.getInstance().log("MotionEventManager", "Raising onGenericMotionEvent on %s", target.getName());
      eventArgs.handled = hitRequired;
      target.onGenericMotion(eventArgs);
    }
  }

  @Override
  public void removeTarget(TouchTarget target) {
    // Targets without a subscription are ignored. Otherwise the target leaves its source's list,
    // and that list is dropped from the map once empty.
    final Subscription subscription = targetToSubscription.get(target);
    if (subscription != null) {
      unsubscribe(target);
      final TouchSource source = subscription.source;
      final List<TouchTarget> targets = sourceToTargets.get(source);
      targets.remove(target);
      if (targets.isEmpty()) sourceToTargets.remove(source);
    }
  }

  @Override
  public void addTarget(TouchSource source, TouchTarget target) {
    Preconditions.checkNotNull(source, "source is null");
    Preconditions.checkNotNull(target, "target is null");
    // Clears any earlier subscription first. Re-adding a target, even to another source, leaves
    // one listener and one registry entry instead of duplicates.
    removeTarget(target);
    final Subscription subscription = new Subscription(source, target);
    source.addListener(subscription);
    targetToSubscription.put(target, subscription);
    List<TouchTarget> targets = sourceToTargets.get(source);
    if (targets == null) {
      targets = new LinkedList<TouchTarget>();
      sourceToTargets.put(source, targets);
    }
    targets.add(target);
    // Only Touchables join the group registry. Plain TouchTargets still receive their own events
    // but never group events.
    if (target instanceof Touchable)
      registry.add((Touchable) target);
  }

  /**
   * Listener bound to one source and one target. It owns a TouchEventArgs and a PointF that each
   * dispatch overwrites.
   */
  private class Subscription implements TouchListener {

    private final PairConsumer<TouchTarget, List<Touchable>> touchDispatcher = new PairConsumer<TouchTarget, List<Touchable>>() {
      @Override
      public void accept(TouchTarget target, List<Touchable> items) {
        raise(target, items);
      }

      public void raise(TouchTarget target, List<Touchable> items) {
        raiseTouchEvent(eventArgs, target, true);
        int count = items.size();
        for (int i = 0; i < count; i++) {
          raiseTouchEvent(eventArgs, items.get(i), false);
        }
      }
    };

    private final PairConsumer<TouchTarget, List<Touchable>> genericMotionDispatcher = new PairConsumer<TouchTarget, List<Touchable>>() {

      @Override
      public void accept(TouchTarget target, List<Touchable> items) {
        raise(target, items);
      }

      public void raise(TouchTarget target, List<Touchable> items) {
        raiseGenericMotionEvent(eventArgs, target, true);
        int count = items.size();
        for (int i = 0; i < count; i++) {
          raiseGenericMotionEvent(eventArgs, items.get(i), false);
        }
      }
    };

    private final PointF point;
    private final TouchEventArgs eventArgs;
    private final TouchSource source;
    private final TouchTarget target;

    public Subscription(TouchSource source, TouchTarget target) {
      this.eventArgs = new TouchEventArgs();
      this.point = new PointF();
      this.source = source;
      this.target = target;
    }

    @Override
    public boolean onDown(MotionEvent event) {
      return dispatch(event, genericMotionDispatcher);
    }

    @Override
    public boolean onUp(MotionEvent event) {
      return dispatch(event, touchDispatcher);
    }

    /**
     * Resets target, handled and hitInside before each event. For a Touchable, it passes the
     * event's x and y and the target's matrix to hitTest. It then sets hitInside from
     * matrix.containsPoint on the point after that call. Plain targets keep hitInside true and get
     * no group members.
     */
    public boolean dispatch(MotionEvent event, PairConsumer<TouchTarget, List<Touchable>> dispatcher) {
      try {
        eventArgs.target = target;
        eventArgs.handled = true;
        eventArgs.hitInside = true;
        eventArgs.event = event;
        final List<Touchable> items;
        if (target instanceof Touchable) {
          final Touchable touchTarget = (Touchable) target;
          final TouchMatrix matrix = touchTarget.getMatrix();
          point.set(event.getX(), event.getY());
          touchTarget.hitTest(point, matrix);
          eventArgs.hitInside = matrix.containsPoint(point.x, point.y);
          // Targets of the same group receive the same eventArgs right after the main target.
          items = findOverlappingTargets(touchTarget);
        } else {
          items = Collections.emptyList();
        }

        dispatcher.accept(target, items);
        // pending is read before the finally block clears it, so the caller gets the value a
        // handler set during this dispatch. The reset also runs if a handler throws.
        return eventArgs.pending;
      } finally {
        eventArgs.clear();
      }
    }
  }
}
