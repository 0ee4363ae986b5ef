/*
 * Places each child at a fixed offset from one edge of the layout and lets children choose a
 * drawing layer. Measuring gives children the parent's size with no constraint. Layout then reads
 * each child's GravityLayoutParams: a direction bit per axis picks the left/top edge or the
 * right/bottom edge, and an anchor mode says whether the offset marks the child's near edge,
 * centre or far edge. During layout, child indices are sorted into buckets by groupIndex, and the
 * merged order drives getChildDrawingOrder until the next layout.
 */
package gravity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.scichart.core.model.IntegerValues;

public class GravityLayout extends ViewGroup
{
    /**
     * Keyed by groupIndex, and SparseArray keeps its keys sorted, so reading by position visits
     * groups from lowest to highest. Emptied buckets stay in the map and are reused on the next
     * pass.
     */
    private final SparseArray<IntegerValues> orderBuckets = new SparseArray<IntegerValues>();
    /**
     * Holds child indices in drawing order as of the last layout pass.
     */
    private final IntegerValues childOrder = new IntegerValues();

    public GravityLayout(Context context)
    {
        super(context);
        // Without this the framework never calls getChildDrawingOrder, and groupIndex would have
        // no effect.
        setChildrenDrawingOrderEnabled(true);
    }

    public GravityLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Creates a bucket the first time a groupIndex appears.
     */
    private IntegerValues getOrderBucket(int index)
    {
        IntegerValues bucket = orderBuckets.get(index);
        if (bucket == null)
        {
            bucket = new IntegerValues();
            orderBuckets.append(index, bucket);
        }

        return bucket;
    }

    /**
     * Concatenates the buckets in ascending groupIndex while keeping each bucket's index order.
     * Example: children 0, 1 and 2 with groupIndex 2, 0 and 1 give the order [1, 2, 0], so child 1
     * is drawn first (lowest) and child 0 last (on top).
     */
    private void mergeOrder()
    {
        childOrder.clear();

        int len = orderBuckets.size();
        for (int i = 0; i < len; i++)
        {
            IntegerValues bucket = orderBuckets.valueAt(i);
            childOrder.add(bucket.getItemsArray(), 0, bucket.size());
            bucket.clear();
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p)
    {
        // Params of any other type are converted through generateLayoutParams when a child is
        // added.
        return p instanceof GravityLayoutParams;
    }

    /**
     * Receives the rectangle computed in onLayout for each placed child, so subclasses can change
     * how it is applied.
     */
    protected void layoutChild(View child, int l, int t, int r, int b)
    {
        child.layout(l, t, r, b);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        // Goes through setOffsetX and setOffsetY, so both direction bits are set with offsets 0
        // and mode NONE, which places the child's top-left corner at the layout's top-left.
        return new GravityLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        // Params inflated from XML leave offsets and all flags at zero, so both axes count from
        // the right and bottom edges until the setters run.
        return new GravityLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p)
    {
        // Only width and height are taken from p; offsets, flags and groupIndex start at their
        // defaults.
        return new GravityLayoutParams(p);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index)
    {
        // Uses the merged order only when it covers every child. GONE children never enter a
        // bucket, and children added since the last layout are not in it either, so in those cases
        // the default order is used.
        return childOrder.size() == childCount ? childOrder.get(index) : index;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        int childCount = getChildCount();
        int layoutWidth = right - left;
        int layoutHeight = bottom - top;

        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE)
            {
                GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();

                int childLeft = 0;
                int childTop = 0;
                int childRight = 0;
                int childBottom = 0;

                // directionFlags holds the edge direction bits and gravityFlags holds the anchor
                // mode bits for both axes.
                int directionFlag = lp.directionFlags;
                int gravityFlag = lp.gravityFlags;

                // A MATCH_PARENT child is given the full layout width instead of its measured
                // width.
                int childWidth = lp.width != LayoutParams.MATCH_PARENT ? child.getMeasuredWidth() : layoutWidth;
                boolean isLeft = GravityLayoutParams.isHorizontalFlag(directionFlag);
                int horizontalMode = GravityLayoutParams.getHorizontalMode(gravityFlag);
                int width = 0;
                // The anchor mode shifts the child left by 0, half or all of its width. Example:
                // layoutWidth 400, offsetX 50 measured from the right, childWidth 100 and mode MID
                // give width 50 and childLeft 400 - 50 - 50 = 300. The child spans 300 to 400,
                // with its centre 50 pixels from the right edge.
                switch (horizontalMode)
                {
                    case GravityLayoutParams.HORIZONTAL_GRAVITY_NONE:
                        width = 0;
                        break;
                    case GravityLayoutParams.HORIZONTAL_GRAVITY_MID:
                        width = childWidth / 2;
                        break;
                    case GravityLayoutParams.HORIZONTAL_GRAVITY_END:
                        width = childWidth;
                        break;
                }

                if (isLeft)
                {
                    childLeft = lp.offsetX - width;
                }
                else
                {
                    // When measured from the right, the offset counts leftward from the right
                    // edge.
                    childLeft = layoutWidth - lp.offsetX - width;
                }
                childRight = childLeft + childWidth;

                int childHeight = lp.height != LayoutParams.MATCH_PARENT ? child.getMeasuredHeight() : layoutHeight;
                boolean isTop = GravityLayoutParams.isVerticalFlag(directionFlag);
                int verticalMode = GravityLayoutParams.getVerticalMode(gravityFlag);
                int height = 0;
                switch (verticalMode)
                {
                    case GravityLayoutParams.VERTICAL_GRAVITY_NONE:
                        height = 0;
                        break;
                    case GravityLayoutParams.VERTICAL_GRAVITY_MID:
                        height = childHeight / 2;
                        break;
                    case GravityLayoutParams.VERTICAL_GRAVITY_END:
                        height = childHeight;
                        break;
                }

                if (isTop)
                {
                    childTop = lp.offsetY - height;

                }
                else
                {
                    // When measured from the bottom, the offset counts upward from the bottom
                    // edge.
                    childTop = layoutHeight - lp.offsetY - height;
                }
                childBottom = childTop + childHeight;

                // Each visible child lands in exactly one bucket, at its index in the child list.
                getOrderBucket(lp.groupIndex).add(i);

                layoutChild(child, childLeft, childTop, childRight, childBottom);
            }
        }

        // Runs once every child is placed, and also empties the buckets for the next pass.
        mergeOrder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int unspecified = MeasureSpec.UNSPECIFIED;

        // Children are measured with the parent's sizes but UNSPECIFIED mode, so each reports its
        // preferred size without a limit.
        measureChildren(MeasureSpec.makeMeasureSpec(width, unspecified), MeasureSpec.makeMeasureSpec(height, unspecified));

        // The layout's own size depends only on its suggested minimum and the incoming specs,
        // never on its children.
        int measuredWidth = resolveSizeAndState(getSuggestedMinimumWidth(), widthMeasureSpec, unspecified);
        int measuredHeight = resolveSizeAndState(getSuggestedMinimumHeight(), heightMeasureSpec, unspecified);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean shouldDelayChildPressedState()
    {
        // Pressed state shows at once rather than after the delay used inside scrolling
        // containers.
        return false;
    }

    public static class GravityLayoutParams extends LayoutParams
    {
        /**
         * The horizontal mode uses bits 0–1 and the vertical mode bits 2–3, so both fit in
         * gravityFlags and are read back with the masks 0x3 and 0xC.
         */
        public static final int HORIZONTAL_GRAVITY_NONE = 0x0000;
        public static final int HORIZONTAL_GRAVITY_MID = 0x0001;
        public static final int HORIZONTAL_GRAVITY_END = 0x0002;

        public static final int VERTICAL_GRAVITY_NONE = 0x0000;
        public static final int VERTICAL_GRAVITY_MID = 0x0004;
        public static final int VERTICAL_GRAVITY_END = 0x0008;

        public static final int DIRECTION_FLAG_HORIZONTAL = 0x0001;
        public static final int DIRECTION_FLAG_VERTICAL = 0x0002;

        public static int getHorizontalMode(int flags)
        {
            return flags & 0x3;
        }

        public static int getVerticalMode(int flags)
        {
            return flags & 0xC;
        }

        public static boolean isHorizontalFlag(int flags)
        {
            return (flags & DIRECTION_FLAG_HORIZONTAL) != 0;
        }

        public static boolean isVerticalFlag(int flags)
        {
            return (flags & DIRECTION_FLAG_VERTICAL) != 0;
        }

        public int directionFlags;
        public int gravityFlags;

        /**
         * Child z-order group id.
         */
        public int groupIndex = 0;
        /**
         * Distances in pixels from the edge chosen by directionFlags.
         */
        public int offsetX;
        public int offsetY;

        public GravityLayoutParams(int width, int height)
        {
            this(width, height, 0, 0);
        }

        public GravityLayoutParams(int width, int height, int x, int y)
        {
            super(width, height);
            setOffsetX(x);
            setOffsetY(y);
        }

        public GravityLayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
        }

        public GravityLayoutParams(LayoutParams source)
        {
            super(source);
        }

        /**
         * Sets the horizontal direction bit, keeps the vertical one, and resets the horizontal
         * anchor mode to NONE while keeping the vertical mode. For example, gravityFlags 0x5
         * becomes 0x4, so gravity must be set after the offsets.
         */
        public void setOffsetX(int x)
        {
            offsetX = x;
            directionFlags &= DIRECTION_FLAG_VERTICAL;
            directionFlags |= DIRECTION_FLAG_HORIZONTAL;
            gravityFlags &= 0xC;
        }

        public void setOffsetY(int y)
        {
            // Mirrors setOffsetX for the vertical axis: 0x5 becomes 0x1.
            offsetY = y;
            directionFlags &= DIRECTION_FLAG_HORIZONTAL;
            directionFlags |= DIRECTION_FLAG_VERTICAL;
            gravityFlags &= 0x3;
        }
    }
}
