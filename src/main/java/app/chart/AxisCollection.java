/*
 * Holds p_2 items in a ViewDiffer and looks them up by comparing each item's b1() with an id. A
 * diff listener, attached in the constructor, runs after every change. It chooses one item and
 * calls F1(false) on every other item. Lookups throw UnsupportedOperationException with an
 * id-specific message, on duplicate matches or, in requireAxisById, on no match.
 */
package app.chart;

import com.scichart.charting.visuals.axes.p_2;

import chart.sync.AxisFilters;
import app.functions.ItemPredicate;
import observable.DiffListener;
import observable.DiffResult;
import observable.ViewDiffer;
import util.CollectionHelper;

import java.util.List;
import java.util.Objects;

public class AxisCollection extends ViewDiffer<p_2>
{
    // when the collection changes, make sure that exactly one axis remains the flagged axis
    private final DiffListener<p_2> listener = new DiffListener<p_2>()
    {
        @Override
        public void onChanged(ViewDiffer<p_2> collection, DiffResult<p_2> diff)
        {
            List<p_2> items = diff.getNewItems();

            p_2 primary = null;

            if (items != null) {
                // The first item in the diff's new items that matches visibleFilter wins. For
                // example, new items [A, B] where only B matches make B the chosen item.
                primary = CollectionHelper.firstMatching(items, AxisFilters.visibleFilter);
            }

            if (primary == null)
            {
                // With no match among the new items, the first match in the whole collection is
                // used. Only when nothing matches is the first item chosen and given F1(true), so
                // an item chosen by a filter match does not get F1(true) here.
                primary = getDefaultAxis();

                if (primary == null && (primary = CollectionHelper.first(collection)) != null) {
                    primary.F1(true);
                }
            }

            // For an empty collection the chosen item is null and this loop does nothing.
            for (p_2 axis : collection) {
                if (axis != primary) {
                    axis.F1(false);
                }
            }
        }
    };
    /**
     * Instantiates a new axis collection
     */
    public AxisCollection()
    {
        attachListeners();
    }

    private void attachListeners()
    {
        // Removing the listener before adding it keeps repeated calls from registering it twice,
        // provided removeListener drops the earlier registration.
        removeListener(listener);
        addListener(listener);

        p_2 axis = CollectionHelper.first(this);

        if (!hasDefaultAxis() && axis != null) {
            axis.F1(true);
        }
    }

    public p_2 getAxisById(String axisId)
    {
        try
        {
            // Items are compared with Objects.equals, so a null axisId matches items whose b1() is
            // null.
            return CollectionHelper.single(this, new ItemPredicate<p_2>()
            {
                @Override
                public boolean test(p_2 axis) {
                    return Objects.equals(axis.b1(), axisId);
                }
            });
        }
        catch (UnsupportedOperationException ex)
        {
            // Any UnsupportedOperationException from single is replaced by a new one that carries
            // the id but not the original as its cause. A null id is shown as "null".
            String id = Objects.toString(axisId);

            throw new UnsupportedOperationException(String.format("AxisCollection.getAxisById('%s') returned more than one axis with the ID=%s. " +
                        "Please check you have assigned correct axis Ids when you have multiple axes in SciChart", id, id));
        }
    }

    public p_2 requireAxisById(String axisId, boolean required)
    {
        p_2 axis = getAxisById(axisId);

        // With required false, a missing id returns null instead of throwing. Duplicate ids throw
        // either way from getAxisById.
        if (required && axis == null)
        {
            String id = Objects.toString(axisId);

            throw new UnsupportedOperationException(String.format("AxisCollection.getAxisById('%s') returned no axis with ID=%s. " +
                    "Please check you have added an axis with this Id to the AxisCollection", id, id));
        }
        return axis;
    }

    protected final p_2 getDefaultAxis() {
        // Returns the first item matching visibleFilter, or null when none does.
        return CollectionHelper.firstMatching(this, AxisFilters.visibleFilter);
    }

    protected final boolean hasDefaultAxis() {
        return CollectionHelper.anyMatching(this, AxisFilters.visibleFilter);
    }
}
