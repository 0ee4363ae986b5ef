package touch;

import android.graphics.PointF;

import core.TouchMatrix;

/**
 * Touchables sharing a non-empty getGroupName value also receive each other's events.
 */
public interface Touchable extends TouchTarget {
  String getGroupName();

  boolean hitTest(PointF point, TouchMatrix matrix);

  TouchMatrix getMatrix();
}
