/*
 * Base TouchTarget whose getName reports the runtime class's simple name, captured once at
 * construction.
 */
package touch;

public abstract class AbstractTouchTarget implements TouchTarget {

  protected final String name;

  protected AbstractTouchTarget() {
    name = getClass().getSimpleName();
  }

  @Override
  public final String getName() {
    return name;
  }
}
