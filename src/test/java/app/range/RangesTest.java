/*
 * Covers the Range types and the Ranges factory: creating ranges by element class, converting
 * double coordinates into each element type, zooming, clipping, observer notification and cloning.
 * Each case reads its bounds back as a "[min,max]" string, so a null bound shows as "null". An
 * unsupported element class such as Byte makes the factory return null rather than throw.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.scichart.data.model.a_2;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;

public class RangesTest {

    /** A caller's observer: records each change as "oldMin,oldMax->newMin,newMax:flags". */
    private static final class Recorder<T extends Comparable<T>> implements RangeObserver<T> {
        /**
         * Changes are kept in arrival order so a case can compare the whole sequence, and a
         * duplicate notification would show as a repeated entry.
         */
        final List<String> changes = new ArrayList<>();

        @Override
        public void onRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int flags) {
            changes.add(oldMin + "," + oldMax + "->" + newMin + "," + newMax + ":" + flags);
        }
    }

    /**
     * Uses each bound's own toString, so a Double prints 1.0 where a Long prints 1, and a null
     * bound prints null.
     */
    private static <T extends Comparable<T>> String bounds(Range<T> range) {
        return "[" + range.getMin() + "," + range.getMax() + "]";
    }

    @Test
    public void createRangeByTypeHasDefaultBoundsOrNull() {
        Range<Double> d = Ranges.createRange(Double.class);
        assertEquals("[0.0,0.0]", bounds(d));
        assertTrue(d.isZeroSize());
        assertTrue(Ranges.createRange(Integer.class) instanceof IntScaleRange);
        Range<Date> date = Ranges.createRange(Date.class);
        assertEquals(0L, date.getMin().getTime());
        assertTrue(date.isZeroSize());
        assertNull(Ranges.createRange(Byte.class));
    }

    @Test
    public void createRangeWithBoundsReadsBackAsTypedAndDouble() {
        Range<Long> r = Ranges.createRangeWithBounds(Long.class, 2L, 10L);
        assertEquals("[2,10]", bounds(r));
        assertEquals(8L, (long) r.getDiff());
        assertEquals(2.0, r.getMinDouble(), 0);
        assertEquals(10.0, r.getMaxDouble(), 0);
        assertTrue(r.isValid());
        assertTrue(r.isOrdered());
        assertNull(Ranges.createRangeWithBounds(Byte.class, (byte) 1, (byte) 2));
    }

    @Test
    public void setFromCoordsConvertsThroughTheTypeAndLeavesNullOutOfBounds() {
        Range<Integer> i = Ranges.createRange(Integer.class);
        // Coordinates are truncated toward zero: -2.9 becomes -2 and 7.9 becomes 7.
        i.setFromCoords(-2.9, 7.9);
        assertEquals("[-2,7]", bounds(i));
        // 3e9 is beyond the int range, so the minimum becomes null and the range stops being
        // valid.
        i.setFromCoords(3e9, 1);
        assertNull(i.getMin());
        assertFalse(i.isValid());

        Range<Short> s = Ranges.createRange(Short.class);
        // 40000 is above the short maximum of 32767, so only the max is left null while the min of
        // 1 converts.
        s.setFromCoords(1, 40000);
        assertEquals("[1,null]", bounds(s));

        Range<Float> f = Ranges.createRange(Float.class);
        f.setFromCoords(Double.NaN, 1);
        assertTrue(f.getMin().isNaN());
        assertFalse(f.isValid());

        Range<Date> d = Ranges.createRange(Date.class);
        // A NaN maximum for a date range is replaced by the fixed millisecond value asserted below
        // rather than left null.
        d.setFromCoords(1000, Double.NaN);
        assertEquals(1000L, d.getMin().getTime());
        assertEquals(315555177599999L, d.getMax().getTime());

        Range<Double> copy = Ranges.createRange(Double.class);
        copy.copyFrom(Ranges.createRangeWithBounds(Double.class, 1.0, 2.0));
        assertEquals("[1.0,2.0]", bounds(copy));
    }

    @Test
    public void zoomPerType() {
        DoubleRange d = new DoubleRange(0.0, 10.0);
        // Each end widens by its fraction of the span: 10 × 0.1 = 1 on each side gives [-1, 11].
        d.zoom(0.1, 0.1);
        assertEquals("[-1.0,11.0]", bounds(d));
        d = new DoubleRange(5.0, 5.0);
        // A zero-span range still widens: [5,5] grows to [4.5,5.5] and the empty [0,0] grows to
        // [-1,1].
        d.zoom(0.1, 0.1);
        assertEquals("[4.5,5.5]", bounds(d));
        d = new DoubleRange();
        d.zoom(0.1, 0.1);
        assertEquals("[-1.0,1.0]", bounds(d));
        d = new DoubleRange(0.0, 10.0);
        // Negative fractions leave the range as it was instead of shrinking it.
        d.zoom(-1, -1);
        assertEquals("[0.0,10.0]", bounds(d));

        FloatRange f = new FloatRange();
        f.zoom(0.1, 0.1);
        // Unlike DoubleRange, a zero-size FloatRange at 0 stays [0,0] when zoomed.
        assertEquals("[0.0,0.0]", bounds(f));

        IntRange i = new IntRange(0, 10);
        // The widening of 10 × 0.15 = 1.5 loses its fraction, so each end moves by 1.
        i.zoom(0.15, 0.15);
        assertEquals("[-1,11]", bounds(i));
        IntScaleRange is = new IntScaleRange(4, 4);
        // The zero-span [4,4] grows by 2 on each side, matching 0.5 × 4.
        is.zoom(0.5, 0.5);
        assertEquals("[2,6]", bounds(is));

        LongRange l = new LongRange(0L, 10L);
        // The two fractions apply separately: 0.1 × 10 = 1 below and 0.2 × 10 = 2 above.
        l.zoom(0.1, 0.2);
        assertEquals("[-1,12]", bounds(l));
        ShortRange s = new ShortRange((short) 0, (short) 10);
        s.zoom(0.1, 0.1);
        assertEquals("[-1,11]", bounds(s));

        DateRange date = new DateRange(new Date(1000), new Date(2000));
        // Dates zoom on their millisecond values: 0.1 × 1000 ms = 100 off each end.
        date.zoom(0.1, 0.1);
        assertEquals(900L, date.getMin().getTime());
        assertEquals(2100L, date.getMax().getTime());
        // A min fraction of 10 leaves the minimum at 900, so this zoom does not move it.
        date.zoom(10, 0);
        assertEquals(900L, date.getMin().getTime());
    }

    @Test
    public void clipToWidensAndSetFromRangeClipsByEndpoint() {
        DoubleRange r = new DoubleRange(0.0, 10.0);
        // clipTo only widens: the max of 20 exceeds 10 and is taken, while the min of 5 is above 0
        // and ignored.
        r.clipTo(5.0, 20.0);
        assertEquals("[0.0,20.0]", bounds(r));
        // A NaN min and a max below the current one change nothing.
        r.clipTo(Double.NaN, 1.0);
        assertEquals("[0.0,20.0]", bounds(r));

        Range<Double> src = new DoubleRange(5.0, 20.0);
        r = new DoubleRange(0.0, 10.0);
        // MinMax narrows to the overlap: [0,10] with [5,20] gives [5,10].
        r.setFromRange(src, a_2.MinMax);
        assertEquals("[5.0,10.0]", bounds(r));
        r = new DoubleRange(0.0, 10.0);
        // With no overlap, the source bounds are taken whole.
        r.setFromRange(new DoubleRange(20.0, 30.0), a_2.MinMax);
        assertEquals("[20.0,30.0]", bounds(r));
        r = new DoubleRange(0.0, 10.0);
        // Min takes only the source minimum: 5 replaces 0 and the max of 10 stays.
        r.setFromRange(src, a_2.Min);
        assertEquals("[5.0,10.0]", bounds(r));
        r = new DoubleRange(0.0, 10.0);
        // Max takes only the source maximum: 8 replaces 10 and the min of 0 stays.
        r.setFromRange(new DoubleRange(5.0, 8.0), a_2.Max);
        assertEquals("[0.0,8.0]", bounds(r));
    }

    @Test
    public void observersGetOldAndNewBoundsWithFlags() {
        DoubleRange r = new DoubleRange(0.0, 10.0);
        Recorder<Double> rec = new Recorder<>();
        r.addObserver(rec);
        // The observer is registered twice but the four expected entries show one notification per
        // change.
        r.addObserver(rec);
        r.setMinMax(1.0, 2.0);
        r.setMinMax(1.0, 2.0);
        r.setFromCoordsUnchecked(1.0, 2.0);
        r.setMax(5.0);
        r.setMin(3.0);
        r.setMin(3.0);
        // Trace: setMinMax notifies with flag 0 even when nothing changed, setFromCoordsUnchecked
        // with the same bounds adds no entry, setMax reports flag 1, setMin reports flag 2, and
        // the repeated setMin(3.0) adds nothing.
        assertEquals(List.of("0.0,10.0->1.0,2.0:0", "1.0,2.0->1.0,2.0:0", "1.0,2.0->1.0,5.0:1",
                "1.0,5.0->3.0,5.0:2"), rec.changes);

        r.removeObserver(rec);
        r.setMinMax(7.0, 8.0);
        // After removal the count stays at four.
        assertEquals(4, rec.changes.size());

        // An observer that removes itself in its callback; the one after it is still notified.
        Recorder<Double> after = new Recorder<>();
        r.addObserver(new RangeObserver<Double>() {
            @Override
            public void onRangeChanged(Double oldMin, Double oldMax, Double newMin, Double newMax, int flags) {
                r.removeObserver(this);
            }
        });
        r.addObserver(after);
        r.setMinMax(1.0, 9.0);
        assertEquals(List.of("7.0,8.0->1.0,9.0:0"), after.changes);
        // Adding null fails at once, and the exception's message is the parameter name.
        assertEquals("observer", assertThrows(NullPointerException.class, () -> r.addObserver(null)).getMessage());
    }

    @Test
    public void cloneCopiesBoundsButNotObservers() {
        DateRange r = new DateRange(new Date(5), new Date(9));
        Recorder<Date> rec = new Recorder<>();
        r.addObserver(rec);
        // The clone has equal bounds but its own observer list, so changing it neither alters r
        // nor notifies rec.
        Range<Date> copy = Ranges.cloneRange(r);
        assertNotSame(r, copy);
        assertEquals(r, copy);
        copy.setMinMax(new Date(1), new Date(2));
        assertEquals(5L, r.getMin().getTime());
        assertTrue(rec.changes.isEmpty());
    }
}
