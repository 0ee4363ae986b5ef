/*
 * Fixes the lowest and highest dates a date range may take, as shared constants.
 */
package bounds;

import java.util.Date;

public final class DateBounds {

  /**
   * The epoch: the lowest date and also the zero width of a date range.
   */
  public static final Date LOWEST = new Date(0L);
  /**
   * The last millisecond a date range may reach.
   */
  public static final Date HIGHEST = new Date(315555177599999L);

  private DateBounds() {
  }
}
