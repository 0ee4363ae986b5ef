/*
 * Works as a diff-driven container built on LinearLayout, so children added by the differ's
 * listener go to the end of the row or column. clear removes every child and then resets the
 * differ.
 */
package gravity;

import core.HitTestable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import util.HitTest;

import core.ViewContainer;
import observable.ViewDiffer;

public class DiffLinearLayout extends LinearLayout implements ViewContainer, HitTestable
{
    private final ViewDiffer<View> differ = new ViewDiffer<View>();

    {
        // Runs after differ is assigned, because field initializers run in textual order.
        initDiffer();
    }

    public DiffLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void initDiffer()
    {
        differ.addListener(new ViewDiffApplier(this));
    }

    @Override
    public final boolean hitTest(float x, float y)
    {
        return HitTest.hitTest(this, x, y);
    }

    @Override
    public final void clear()
    {
        removeAllViews();
        differ.clear();
    }

    @Override
    public final View getView()
    {
        return this;
    }
}
