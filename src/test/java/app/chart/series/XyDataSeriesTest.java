/*
 * Tests XyDataSeries in several areas: appending single points and batches, observer notification,
 * the X extent with its sortedness and validity flags, and the visible index window with the Y
 * range inside it. It also covers index search with rounding, conditional removal and reentrant
 * read locking. Most cases use squares, where X equals the index and Y is its square, so expected
 * windows and ranges can be worked out by hand.
 */
package app.chart.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.range.IntRange;
import app.range.Range;
import app.search.SearchMode;
import app.values.Values;
import com.scichart.charting.numerics.coordinateCalculators.b_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Robolectric: the series logs its index window through android.util.Log
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XyDataSeriesTest {

    /** A caller's batch of values. */
    private static final class ListValues<T> extends ArrayList<T> implements Values<T> {
        @SafeVarargs
        ListValues(T... items) {
            // Copies the varargs into the list, so the batch behaves as an ordinary ArrayList.
            super(Arrays.asList(items));
        }
    }

    /** A caller's listener: records the action and the X extent it reads back while notified. */
    private static final class Listener implements SeriesListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onChanged(Series<?, ?> sender, int action) {
            // Reads the X extent during the callback, so the recorded text shows the series state
            // after the change.
            Range<?> x = sender.getValues();
            calls.add(action + ":" + sender.getCount() + ":" + x.getMin() + ".." + x.getMax());
        }
    }

    /**
     * Builds count points with X equal to the index i and Y equal to i squared.
     */
    private static XyDataSeries<Double, Double> squares(int count) {
        XyDataSeries<Double, Double> series = new XyDataSeries<>(Double.class, Double.class);
        for (int i = 0; i < count; i++) {
            series.append((double) i, (double) i * i);
        }
        return series;
    }

    /**
     * Asks the series for the index window of the given bounds and returns it as min..max. This
     * text shows both the rounding and the encodings for an empty result.
     */
    private static String window(Series<?, ?> series, double min, double max, boolean indexBased) {
        IntRange range = new IntRange();
        series.getPoints(range, new b_2(min, max, 100f, indexBased));
        return range.getMin() + ".." + range.getMax();
    }

    @Test
    public void appendAddsPointsAndNotifiesListeners() {
        XyDataSeries<Double, Double> series = new XyDataSeries<>(Double.class, Double.class);
        assertFalse(series.hasData());
        Listener listener = new Listener();
        series.addObserver(listener);
        // Adding the same observer twice still yields one notification per append, so two appends
        // give two entries.
        series.addObserver(listener);
        series.append(1.0, 10.0);
        series.append(2.0, 20.0);
        // After removal the third append is not recorded, though it still lands in the series.
        series.removeObserver(listener);
        series.append(3.0, 30.0);
        // Each entry holds action 1, the count and the X extent, which shows the new point is
        // already included when the listener runs.
        assertEquals(Arrays.asList("1:1:1.0..1.0", "1:2:1.0..2.0"), listener.calls);
        assertTrue(series.hasData());
        assertEquals(Arrays.asList(10.0, 20.0, 30.0), series.getYValues());
    }

    @Test
    public void appendRangeAppendsBothBatches() {
        XyDataSeries<Double, Double> series = squares(2);
        Listener listener = new Listener();
        series.addObserver(listener);
        series.appendRange(new ListValues<>(2.0, 3.0), new ListValues<>(4.0, 9.0));
        // appendRange notifies once for the whole batch, with all four points already in place.
        assertEquals(Arrays.asList("1:4:0.0..3.0"), listener.calls);
        assertEquals(Arrays.asList(0.0, 1.0, 2.0, 3.0), series.getXValues());
        assertEquals(Arrays.asList(0.0, 1.0, 4.0, 9.0), series.getYValues());
        assertTrue(series.isFiniteRange());

        // Appending X of -1 after 3 turns isFiniteRange false, while the extent still widens to
        // -1..3.
        series.appendRange(new ListValues<>(-1.0), new ListValues<>(1.0));
        assertFalse(series.isFiniteRange());
        Range<Double> x = series.getValues();
        assertEquals("-1.0..3.0", x.getMin() + ".." + x.getMax());
    }

    @Test
    public void visibleIndexWindowSearchesRoundingOutward() {
        XyDataSeries<Double, Double> series = squares(10);
        // Rounding outward, 2.5 steps down to X 2 and 6.5 steps up to X 7, giving indexes 2..7.
        assertEquals("2..7", window(series, 2.5, 6.5, false));
        // Bounds wider than the data are clamped to 0..9. Bounds wholly past the data give -1..-1,
        // and an empty series gives 0..-1.
        assertEquals("0..9", window(series, -5, 50, false));
        assertEquals("-1..-1", window(series, 20, 30, false));
        assertEquals("0..-1", window(new XyDataSeries<>(Double.class, Double.class), 0, 1, false));

        // Integer X widens the window to whole numbers: -1.5..0.5 becomes -2..1
        XyDataSeries<Integer, Double> ints = new XyDataSeries<>(Integer.class, Double.class);
        for (int x = -4; x <= 2; x += 2) {
            ints.append(x, 0.0);
        }
        // X values -4, -2, 0 and 2 sit at indexes 0 to 3. The widened -2 matches X -2 at index 1,
        // and 1 rounds up to X 2 at index 3.
        assertEquals("1..3", window(ints, -1.5, 0.5, false));
    }

    @Test
    public void indexBasedWindowIsClampedToTheData() {
        XyDataSeries<Double, Double> series = squares(10);
        // The window follows the bounds rounded outward, with 1.4 going down to 1 and 5.2 going up
        // to 6.
        assertEquals("1..6", window(series, 1.4, 5.2, true));
        // A window wider than the data and a window wholly beyond its end both come back as the
        // full 0..9.
        assertEquals("0..9", window(series, -3, 15, true));
        assertEquals("0..9", window(series, 12, 15, true));
    }

    @Test
    public void yRangeOfVisibleWindowSkipsNaN() {
        XyDataSeries<Double, Double> series = squares(10);
        // Puts NaN at index 7, which lies inside the window 2..7 used next.
        series.getYValues().set(7, Double.NaN);
        // Indexes 2..7 hold Y values 4, 9, 16, 25, 36 and NaN, and skipping the NaN leaves 4..36.
        Range<Double> y = series.getYValuesByX(new b_2(2.5, 6.5, 100f, false), false);
        assertEquals("4.0..36.0", y.getMin() + ".." + y.getMax());
        // Bounds 1..2 cover indexes 1 and 2, whose Y values are 1 and 4.
        y = series.getYValuesByX(new b_2(1, 2, 100f, true), true);
        assertEquals("1.0..4.0", y.getMin() + ".." + y.getMax());
        // With no point in the window, the returned range is -Double.MAX_VALUE..Double.MAX_VALUE.
        y = series.getYValuesByX(new b_2(20, 30, 100f, false), false);
        assertEquals(-Double.MAX_VALUE, y.getMin(), 0);
        assertEquals(Double.MAX_VALUE, y.getMax(), 0);
    }

    @Test
    public void xExtentOfSortedAndUnsortedData() {
        XyDataSeries<Double, Double> series = new XyDataSeries<>(Double.class, Double.class);
        // An empty series reports the inverted extent Double.MAX_VALUE..-Double.MAX_VALUE.
        Range<Double> x = series.getValues();
        assertEquals(Double.MAX_VALUE, x.getMin(), 0);
        assertEquals(-Double.MAX_VALUE, x.getMax(), 0);
        series.append(3.0, 0.0);
        series.append(5.0, 0.0);
        // getValues returns the same Range object each time and updates it in place, so x reflects
        // later appends.
        assertSame(x, series.getValues());
        assertEquals("3.0..5.0", x.getMin() + ".." + x.getMax());
        assertTrue(series.isFiniteRange());

        // X of 1 after 5 breaks ascending order, so isFiniteRange turns false. The next getValues
        // recomputes the extent as 1..5 in the same object.
        series.append(1.0, 0.0);
        series.append(4.0, 0.0);
        assertFalse(series.isFiniteRange());
        series.getValues();
        assertEquals("1.0..5.0", x.getMin() + ".." + x.getMax());
        // Unsorted data cannot be searched, so every index is visible
        assertEquals("0..3", window(series, 4.5, 4.6, false));
        assertTrue(series.isValidRange());
        // A NaN X value makes isValidRange false.
        series.append(Double.NaN, 0.0);
        assertFalse(series.isValidRange());
    }

    @Test
    public void findIndexRoundsDownOrUpWithinTheData() {
        XyDataSeries<Double, Double> series = new XyDataSeries<>(Double.class, Double.class);
        // An empty series has nothing to find, so the search returns -1.
        assertEquals(-1, series.getXValues().findIndex(1.0, SearchMode.RoundUp));
        // Appends X values 0, 2, 4 and 6 at indexes 0 to 3.
        for (double x = 0; x <= 6; x += 2) {
            series.append(x, x);
        }
        // 3 lies between X 2 and X 4, so RoundDown picks index 1 and RoundUp picks index 2. An
        // exact 4 gives index 2.
        assertEquals(1, series.getXValues().findIndex(3.0, SearchMode.RoundDown));
        assertEquals(2, series.getXValues().findIndex(3.0, SearchMode.RoundUp));
        assertEquals(2, series.getXValues().findIndex(4.0, SearchMode.RoundUp));
        // Values below or above the data clamp to the first or last index in both modes.
        assertEquals(0, series.getXValues().findIndex(-1.0, SearchMode.RoundDown));
        assertEquals(0, series.getXValues().findIndex(-1.0, SearchMode.RoundUp));
        assertEquals(3, series.getXValues().findIndex(9.0, SearchMode.RoundDown));
        assertEquals(3, series.getXValues().findIndex(9.0, SearchMode.RoundUp));
    }

    @Test
    public void removeWhereDropsMatchingItems() {
        XyDataSeries<Double, Double> series = squares(5);
        // Y values 0, 1, 4, 9 and 16 lose 9 and 16, and the call returns true because something
        // was removed. A second pass removes nothing and returns false.
        assertTrue(series.getYValues().removeWhere(y -> y > 5.0));
        assertEquals(Arrays.asList(0.0, 1.0, 4.0), series.getYValues());
        assertFalse(series.getYValues().removeWhere(y -> y > 5.0));
    }

    @Test
    public void lockIsReentrantForReadersInsideTheRenderer() throws Exception {
        XyDataSeries<Double, Double> series = squares(3);
        // With the read lock held, window and getValues still run, so reading inside a held read
        // lock must not block.
        series.getLock().acquireRead();
        try {
            assertEquals("0..2", window(series, 0, 2, false));
            assertEquals(2.0, series.getValues().getMax(), 0);
        } finally {
            series.getLock().releaseRead();
        }
        // The append runs on another thread after the read lock is released. join waits at most
        // five seconds, and the count shows that the write got through.
        Thread writer = new Thread(() -> series.append(3.0, 9.0));
        writer.start();
        writer.join(5000);
        assertEquals(4, series.getCount());
    }
}
