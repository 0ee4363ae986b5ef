/*
 * Tests the per-type NumericOps that GenericClass hands out: arithmetic, bounds and NaN handling
 * for each supported boxed type and for Date. It also tests how fromDouble converts a double into
 * each type, truncating toward zero and giving null where the value has no counterpart.
 */
package numeric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Date;
import java.util.NoSuchElementException;
import org.junit.Test;

public class GenericClassTest {

  @Test
  public void opsForEachTypeWorkOnThatType() {
    NumericOps<Integer> ints = GenericClass.forClass(Integer.class);
    assertEquals(3, (int) ints.subtract(5, 2));
    assertEquals(2, (int) ints.min(2, 7));
    assertEquals(7, (int) ints.max(2, 7));
    assertEquals(Integer.MIN_VALUE, (int) ints.lowest());

    NumericOps<Date> dates = GenericClass.forClass(Date.class);
    assertEquals(5000L, dates.subtract(new Date(6000), new Date(1000)).getTime());
    assertEquals(0L, dates.zero().getTime());
    // For dates the lowest value is the epoch itself, not a date before it.
    assertEquals(dates.lowest(), dates.zero());

    NumericOps<Double> doubles = GenericClass.forClass(Double.class);
    // min and max ignore NaN and return the other operand, unlike Math.min and Math.max.
    assertEquals(2.0, doubles.min(Double.NaN, 2.0), 0);
    assertEquals(2.0, doubles.max(2.0, Double.NaN), 0);
    // lowest is the most negative double, whereas Double.MIN_VALUE would be the smallest positive
    // one.
    assertEquals(-Double.MAX_VALUE, doubles.lowest(), 0);

    assertThrows(NoSuchElementException.class, () -> GenericClass.forClass(String.class));
  }

  @Test
  public void fromDoubleTruncatesInRangeAndGivesNullOutside() {
    assertEquals(2, (int) GenericClass.INTEGER_OPS.fromDouble(2.9));
    assertEquals(-2, (int) GenericClass.INTEGER_OPS.fromDouble(-2.9));
    assertEquals(Integer.MAX_VALUE, (int) GenericClass.INTEGER_OPS.fromDouble(Integer.MAX_VALUE));
    // 2147483648.0 is one past the int range, so it gives null rather than wrapping or clamping.
    assertNull(GenericClass.INTEGER_OPS.fromDouble(Integer.MAX_VALUE + 1.0));
    assertNull(GenericClass.INTEGER_OPS.fromDouble(Double.NaN));
    assertEquals(127, (byte) GenericClass.BYTE_OPS.fromDouble(127));
    assertNull(GenericClass.BYTE_OPS.fromDouble(128));
    assertEquals(-32768, (short) GenericClass.SHORT_OPS.fromDouble(-32768));
    assertNull(GenericClass.SHORT_OPS.fromDouble(-32769));
    assertEquals(Long.MIN_VALUE, (long) GenericClass.LONG_OPS.fromDouble(-0x1p63));
    assertNull(GenericClass.LONG_OPS.fromDouble(0x1p63));
    assertNull(GenericClass.LONG_OPS.fromDouble(Double.NaN));
    assertEquals(Float.MAX_VALUE, GenericClass.FLOAT_OPS.fromDouble(Float.MAX_VALUE), 0);
    // A finite value beyond the float range gives null, while infinities and NaN pass through
    // unchanged.
    assertNull(GenericClass.FLOAT_OPS.fromDouble(1e39));
    assertEquals(Float.NEGATIVE_INFINITY, GenericClass.FLOAT_OPS.fromDouble(Double.NEGATIVE_INFINITY), 0);
    assertEquals(Float.NaN, GenericClass.FLOAT_OPS.fromDouble(Double.NaN), 0);
    assertEquals(-5L, GenericClass.DATE_OPS.fromDouble(-5.5).getTime());
    // NaN gives a fixed date here rather than null, unlike the integer types.
    assertEquals(315555177599999L, GenericClass.DATE_OPS.fromDouble(Double.NaN).getTime());
  }
}
