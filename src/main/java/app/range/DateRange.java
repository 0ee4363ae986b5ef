/*
 * Date range whose bounds are handled as epoch milliseconds: zoom scales getTime() values, and
 * getMinDouble and getMaxDouble return them. The default constructor sets both bounds to
 * DateUtil.DEFAULT_DATE.
 */
package app.range;

import app.util.ComparableUtil;
import app.util.DateUtil;
import bounds.DateBounds;
import java.util.Date;
import numeric.GenericClass;

public class DateRange extends BaseRange<Date> {
    public DateRange() {
        this(DateUtil.DEFAULT_DATE, DateUtil.DEFAULT_DATE);
    }

    public DateRange(final BaseRange<Date> range) {
        super(range, GenericClass.DATE_OPS);
    }

    public DateRange(final Date min, final Date max) {
        super(min, max, GenericClass.DATE_OPS);
    }

    @Override
    public void zoom(double minScale, double maxScale) {
        if (ComparableUtil.isDefined(getMin()) && ComparableUtil.isDefined(getMax())) {
            long diff = getDiff().getTime();
            boolean isZero = this.isZeroSize();
            // Each side moves by its scale times the span, or times the bound's own time when the
            // span is zero. E.g. [1000,2000] with 0.1 each gives [900,2100], and [1000,1000] with
            // 0.5 gives [500,1500].
            long maxValue = (long) (getMax().getTime() + maxScale * (isZero ? getMax().getTime() : diff));
            long minValue = (long) (getMin().getTime() - minScale * (isZero ? getMin().getTime() : diff));

            // A result above DateBounds.HIGHEST or below zero leaves the range unchanged.
            if (maxValue > DateBounds.HIGHEST.getTime() || minValue < 0) {
                return;
            }

            long maxv = maxValue;
            long minv = minValue;
            // Negative scales can cross the bounds: e.g. [1000,2000] with -0.6 each gives min 1600
            // and max 1400, stored as [1400,1600].
            if (maxValue < minValue) {
                maxv = minValue;
                minv = maxValue;
            }
            setMinMax(new Date(minv), new Date(maxv));
        }
    }

    @Override
    public Range<Date> clone() {
        return new DateRange(this);
    }

    @Override
    public double getMaxDouble() {
        return getMax().getTime();
    }

    @Override
    public double getMinDouble() {
        return getMin().getTime();
    }
}
