/*
 * Resource that reports one int color for its paint.
 */
package app.render;

import app.chart.Resource;

public interface PaintStyle extends Resource { int getColor(); }
