// Stand-in for the charting library's end-of-frame axis callback.
package com.scichart.charting.visuals.axes;

public interface q_2 {
    void k();
}
