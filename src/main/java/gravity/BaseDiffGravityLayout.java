package gravity;

import views.HitTestable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import util.HitTest;

import views.ViewContainer;
import diff.ViewDiffer;

public abstract class BaseDiffGravityLayout extends GravityLayout implements ViewContainer, HitTestable
{
    private final ViewDiffer<View> differ = new ViewDiffer<View>();

    {
        initDiffer();
    }

    public BaseDiffGravityLayout(Context context)
    {
        super(context);
    }

    public BaseDiffGravityLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void initDiffer()
    {
        differ.setListener(new ViewDiffApplier(this));
    }

    @Override
    public final boolean hitTest(float x, float y)
    {
        return HitTest.hitTest(this, x, y);
    }

    @Override
    public final void clear()
    {
        // Delegates to the differ instead of removing child views directly.
        differ.clear();
    }

    @Override
    public final View getView()
    {
        return this;
    }
}
