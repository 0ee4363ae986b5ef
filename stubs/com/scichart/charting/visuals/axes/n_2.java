// Stand-in for the charting library's date axis; values are milliseconds since the epoch.
package com.scichart.charting.visuals.axes;

public class n_2 extends p_2 {
    public n_2(String id, boolean horizontal) {
        super(id, horizontal);
    }
}
