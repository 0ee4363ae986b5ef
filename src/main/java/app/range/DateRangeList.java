package app.range;

import java.util.Date;

/**
 * List of Date items that can also be read back as a long array.
 */
public interface DateRangeList extends RangeList<Date> {

    /**
     * Returns the items as a long array
     *
     * @return the array
     */
    long[] toTimeArray();
}
