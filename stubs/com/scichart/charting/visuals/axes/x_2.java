// Stand-in for the charting library's axis type taken by a surface's addAxis/removeAxis.
package com.scichart.charting.visuals.axes;

public interface x_2 {
}
