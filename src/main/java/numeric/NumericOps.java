package numeric;

public interface NumericOps<T>  {
  /**
   * @param d the value as a double
   * @return null to indicate out-of-range or an actual value representing 'd'
   */
  public T fromDouble(double d);
  /**
   * min and max return one of their arguments. On a tie, both return the second.
   */
  public T min(T t1, T t2);
  public T max(T t1, T t2);
  public T subtract(T t1, T t2);
  public T lowest();
  public T highest();
  public T zero();
}
