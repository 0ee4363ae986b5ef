package numeric;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The base operations required for any numeric type
 */

public class GenericClass {
  /**
   * number operations for the default types
   */
  public static final NumericOps<Double> DOUBLE_OPS = new DoubleOps();
  public static final NumericOps<Float> FLOAT_OPS = new FloatOps();
  public static final NumericOps<Integer> INTEGER_OPS = new IntegerOps();
  public static final NumericOps<Long> LONG_OPS = new LongOps();
  public static final NumericOps<Short> SHORT_OPS = new ShortOps();
  public static final NumericOps<Byte> BYTE_OPS = new ByteOps();

  public static final NumericOps<Date> DATE_OPS = new DateOps();

  /**
   * Lookup is by exact class, so subclasses and primitive tokens such as int.class find no entry.
   */
  private static Map<Class<?>, NumericOps> ops = new HashMap<>();

  static {
    ops.put(Double.class, DOUBLE_OPS);
    ops.put(Float.class, FLOAT_OPS);
    ops.put(Integer.class, INTEGER_OPS);
    ops.put(Long.class, LONG_OPS);
    ops.put(Short.class, SHORT_OPS);
    ops.put(Byte.class, BYTE_OPS);
    ops.put(Date.class, DATE_OPS);
  }

  /**
   * @param <T> the generic numeric type
   * @return the set of operations for the given numeric type
   */
  @SuppressWarnings("unchecked")
  public static <T> NumericOps<T> forClass(Class<T> cls) {
    NumericOps<T> numOps = ops.get(cls);

    // Unsupported types throw NoSuchElementException instead of returning null.
    if (numOps == null) {
      throw new NoSuchElementException(
          String.format("GenericClass doesn't support Class<%s>", cls.getSimpleName()));
    }

    return numOps;
  }

}
