package touch;

import android.graphics.PointF;

import core.TouchMatrix;

/**
 * Touchables sharing a non-empty getName2 value also receive each other's events.
 */
public interface Touchable extends TouchTarget {
  String getName2();

  boolean hitTest(PointF point, TouchMatrix matrix);

  TouchMatrix getMatrix();
}
