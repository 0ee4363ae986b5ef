// Stand-in for the charting library's numeric axis.
package com.scichart.charting.visuals.axes;

public class a0_2 extends p_2 {
    public b0_2 scientificNotation = b0_2.None;

    public a0_2(String id, boolean horizontal) {
        super(id, horizontal);
    }

    public b0_2 Y1() { return scientificNotation; }
}
