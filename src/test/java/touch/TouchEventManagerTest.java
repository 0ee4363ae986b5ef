/*
 * Tests how TouchEventManager routes events from a TouchSource to its targets. Targets are
 * registered against a Fake source, whose recorded addListener argument gives the test the
 * listener to drive. An up event reaches onTouchEvent and a down event reaches onGenericMotion.
 * Each event goes first to the first target registered and then to later targets with the same
 * group name. Each Target logs what it received, including the handled and hitInside flags.
 */
package touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import core.TouchMatrix;
import services.Fake;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TouchEventManagerTest {

    /** A modifier-side target: left of x = 50 is inside. */
    private static final class Target extends AbstractTouchTarget implements Touchable {
        private final String group;
        private final List<String> got = new ArrayList<>();
        private boolean enabled = true;
        private boolean leavePending;

        Target(String group) {
            this.group = group;
        }

        @Override public String getGroupName() { return group; }
        /**
         * Hit testing goes through the matrix, so every Target counts x below 50 as inside,
         * whatever the y.
         */
        @Override public boolean hitTest(PointF point, TouchMatrix matrix) { return matrix.containsPoint(point.x, point.y); }
        @Override public TouchMatrix getMatrix() { return (x, y) -> x < 50; }
        @Override public boolean isEnabled() { return enabled; }
        @Override public boolean isHittable() { return true; }

        @Override
        public void onTouchEvent(TouchEventArgs args) {
            got.add("up " + args.handled + " " + args.hitInside);
            // The value the target leaves in pending is the one onUp is expected to return.
            args.pending = leavePending;
        }

        @Override
        public void onGenericMotion(TouchEventArgs args) {
            got.add("down " + args.handled + " " + args.hitInside);
        }
    }

    @Test
    public void eventsReachTheTargetThenTheOnesSharingItsName() {
        TouchEventManager manager = new TouchEventManager();
        Fake source = new Fake();
        Target main = new Target("g");
        Target sameName = new Target("g");
        Target other = new Target("h");
        manager.addTarget(source.as(TouchSource.class), main);
        // Read right after the first addTarget, before later calls on the same Fake can overwrite
        // the recorded argument.
        TouchListener listener = (TouchListener) source.last.get("addListener");
        manager.addTarget(source.as(TouchSource.class), sameName);
        manager.addTarget(source.as(TouchSource.class), other);

        assertFalse(listener.onUp(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)));
        listener.onDown(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 10, 0));
        // main sees handled true and sameName sees false; both are inside at x = 10 and outside at
        // x = 80, and the target in group h gets nothing.
        assertEquals(Arrays.asList("up true true", "down true false"), main.got);
        assertEquals(Arrays.asList("up false true", "down false false"), sameName.got);
        assertEquals(Collections.emptyList(), other.got);

        // A disabled target is skipped once an earlier one left the event pending.
        main.leavePending = true;
        sameName.enabled = false;
        assertTrue(listener.onUp(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)));
        assertEquals(2, sameName.got.size());

        // After the last target is removed, the last removeListener call carried the listener that
        // was added.
        manager.removeTarget(other);
        manager.removeTarget(sameName);
        manager.removeTarget(main);
        assertSame(listener, source.last.get("removeListener"));
    }
}
