package app.chart;

import observable.ViewDiffer;
import selection.SelectableItem;

public class SelectableSeriesList extends ViewDiffer<SelectableItem>
{
    /**
     * Deselects every item without removing any.
     */
    public final void clearSelection()
    {
        for (int index = 0; index < size(); index++) {
            get(index).setSelected(false);
        }
    }
}
