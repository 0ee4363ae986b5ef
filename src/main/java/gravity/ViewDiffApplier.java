/*
 * Turns each diff reported by a ViewDiffer into child changes on a single ViewGroup. Every old
 * item is removed and every new item appended, each as its own task posted through UiThread, so
 * the view tree is changed inside those tasks rather than during the notifying call.
 */
package gravity;

import android.view.View;
import android.view.ViewGroup;

import observable.DiffResult;
import observable.DiffListener;
import observable.ViewDiffer;
import util.UiThread;

import java.util.List;

final class ViewDiffApplier implements DiffListener<View>
{
    private final ViewGroup parent;

    ViewDiffApplier(ViewGroup parent)
    {
        this.parent = parent;
    }

    @Override
    public void onChanged(ViewDiffer<View> source, DiffResult<View> result)
    {
        // Removal tasks are posted before any addition task.
        List<View> removed = result.getOldItems();
        for(int i = 0; i < removed.size(); i++)
        {
            final View view = removed.get(i);
            UiThread.post(new Runnable()
            {
                @Override
                public void run()
                {
                    parent.removeView(view);
                }
            });
        }

        List<View> added = result.getNewItems();
        for(int i = 0; i < added.size(); i++)
        {
            final View view = added.get(i);
            UiThread.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // addView without an index appends the view after the existing children.
                    parent.addView(view);
                }
            });
        }
    }
}
