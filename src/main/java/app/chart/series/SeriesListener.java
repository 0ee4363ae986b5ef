/*
 * Callback invoked with the changed series and an integer code for the kind of change.
 */
package app.chart.series;

public interface SeriesListener {
    void onChanged(Series<?, ?> sender, int collectionChangedAction) ;
}
