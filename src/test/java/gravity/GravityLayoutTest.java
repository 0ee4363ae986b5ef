/*
 * Tests GravityLayout placement and drawing order, and the behaviour the three Diff layouts share.
 * The first test adds three children with different GravityLayoutParams, then measures and lays
 * out a 400×300 layout. It then reads each child's position and the order in which the children
 * are drawn. The second test lays each Diff layout out at 10..50 on both axes and checks hitTest
 * against parent coordinates. A point at x = 5 falls outside, so coordinates are not local. It
 * then checks that clear() removes the child.
 */
package gravity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import core.HitTestable;
import core.ViewContainer;
import gravity.GravityLayout.GravityLayoutParams;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GravityLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void childrenSitAtTheirEdgeOffsetByAnchorAndDrawByGroup() {
        GravityLayout layout = new GravityLayout(context);
        View topLeft = new View(context);
        View bottomRight = new View(context);
        View plain = new View(context);
        GravityLayoutParams first = new GravityLayoutParams(60, 20, 100, 30);
        // MID centres the 60-wide child on the anchor x of 100, giving the expected left of 100 -
        // 30 = 70, while the top stays at the anchor y of 30.
        first.gravityFlags |= GravityLayoutParams.HORIZONTAL_GRAVITY_MID;
        first.groupIndex = 1;
        GravityLayoutParams second = new GravityLayoutParams(60, 20);
        second.directionFlags = 0;
        second.offsetX = 10;
        second.offsetY = 5;
        // END on both axes pins the child to the right and bottom edges, pulled in by the offsets:
        // 400 - 60 - 10 = 330 and 300 - 20 - 5 = 275.
        second.gravityFlags = GravityLayoutParams.HORIZONTAL_GRAVITY_END | GravityLayoutParams.VERTICAL_GRAVITY_END;
        layout.addView(topLeft, first);
        layout.addView(bottomRight, second);
        layout.addView(plain, new GravityLayoutParams(10, 10));
        layout.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 300);

        assertEquals(70, topLeft.getLeft());
        assertEquals(30, topLeft.getTop());
        assertEquals(330, bottomRight.getLeft());
        assertEquals(275, bottomRight.getTop());
        // The child given groupIndex 1 is drawn last, while the other two keep the order in which
        // they were added.
        assertEquals(1, layout.getChildDrawingOrder(3, 0));
        assertEquals(2, layout.getChildDrawingOrder(3, 1));
        assertEquals(0, layout.getChildDrawingOrder(3, 2));
    }

    @Test
    public void diffLayoutsClearTheirChildrenAndHitTestTheirBounds() {
        ViewGroup[] layouts = {new DiffFrameLayout(context, null), new DiffLinearLayout(context, null), new BaseDiffGravityLayout(context) { }};
        for (ViewGroup layout : layouts) {
            layout.addView(new View(context));
            layout.layout(10, 10, 50, 50);
            assertTrue(((HitTestable) layout).hitTest(20, 20));
            assertFalse(((HitTestable) layout).hitTest(5, 20));
            ((ViewContainer) layout).clear();
            assertEquals(0, layout.getChildCount());
        }
    }
}
