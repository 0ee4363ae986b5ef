// Stand-in for the charting library's auto-range mode of an axis.
package com.scichart.charting.visuals.axes;

public enum AutoRange { Once, Always, Never }
