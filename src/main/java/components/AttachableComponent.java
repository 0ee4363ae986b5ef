/*
 * Joins the Modifier and TouchTarget contracts into one type with no members of its own.
 */
package components;

import app.chart.Modifier;
import touch.TouchTarget;

public interface AttachableComponent extends Modifier, TouchTarget {
}
