// Stand-in for the charting library's scientific-notation mode of a numeric axis.
package com.scichart.charting.visuals.axes;

public enum b0_2 { None, E, Normalized }
