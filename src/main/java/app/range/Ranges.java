/*
 * Creates ranges by value class. The static block registers one factory each for Double, Float,
 * Integer, Short, Long and Date. createRange and createRangeWithBounds look the class up and
 * return null when it is not registered. Each factory builds a fresh range with its default
 * bounds. cloneRange forwards to Range.clone, logging and returning null if a
 * CloneNotSupportedException reaches it.
 */
package app.range;

import app.factory.Factory;
import d4.ErrorReporter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for ranges creation by value type
 */
public class Ranges {
    /**
     * Factory for creating double range
     */
    public static final Factory<Range> DOUBLE_RANGE_FACTORY = new Factory<Range>() {
        @Override
        public Range create() {
            return new DoubleRange();
        }
    };
    /**
     * Factory for creating float range
     */
    public static final Factory<Range> FLOAT_RANGE_FACTORY = new Factory<Range>() {
        @Override
        public Range create() {
            return new FloatRange();
        }
    };
    /**
     * Factory for creating integer range
     */
    public static final Factory<Range> INTEGER_RANGE_FACTORY = new Factory<Range>() {
        @Override
        public Range create() {
            // Integer maps to IntScaleRange rather than IntRange, so ranges made here can zoom
            // below zero without IntRange's non-negative isValid rule.
            return new IntScaleRange();
        }
    };
    /**
     * Factory for creating short range
     */
    public static final Factory<Range> SHORT_RANGE_FACTORY = new Factory<Range>() {
        @Override
        public Range create() {
            return new ShortRange();
        }
    };
    /**
     * Factory for creating long range
     */
    public static final Factory<Range> LONG_RANGE_FACTORY = new Factory<Range>() {
        @Override
        public Range create() {
            return new LongRange();
        }
    };
    /**
     * Factory for creating date range
     */
    public static final Factory<Range> DATE_RANGE_FACTORY = new Factory<Range>() {
        @Override
        public Range create() {
            return new DateRange();
        }
    };

    /**
     * Keyed by exact Class objects, so int.class, a subclass of a registered type, or null finds
     * no entry.
     */
    private static final Map<Class<? extends Comparable>, Factory<Range>> FACTORIES = new HashMap<>();

    static {
        FACTORIES.put(Double.class, DOUBLE_RANGE_FACTORY);
        FACTORIES.put(Float.class, FLOAT_RANGE_FACTORY);
        FACTORIES.put(Integer.class, INTEGER_RANGE_FACTORY);
        FACTORIES.put(Short.class, SHORT_RANGE_FACTORY);
        FACTORIES.put(Long.class, LONG_RANGE_FACTORY);
        FACTORIES.put(Date.class, DATE_RANGE_FACTORY);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> Range<T> cloneRange(Range<T> range) {
        try {
            // keeps the checked exception catchable, as clone() declares none
            if (false) {
                throw (CloneNotSupportedException) null;
            }
            return range.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter.getInstance().logException(e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> Range<T> createRangeWithBounds(Class<T> clazz, T min, T max) {
        Factory<Range> factory = FACTORIES.get(clazz);
        if (factory != null) {
            Range<T> range = factory.create();
            // The fresh range has no observers yet, so no one is notified. The bounds are not
            // checked for order, and the unchecked cast relies on clazz matching T.
            range.setMinMax(min, max);
            return range;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> Range<T> createRange(Class<T> clazz) {
        Factory<Range> factory = FACTORIES.get(clazz);
        return factory != null ? factory.create() : null;
    }
}
