/*
 * Null-tolerant equality, varargs hashing and a builder for debug strings shaped like
 * SimpleName{a=1, b=2}. toStringHelper captures a non-null reference whose class name heads the
 * output. add appends name=value entries in call order, and toString joins them.
 */
package app.auth;

import app.common.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ObjectUtils {

    /**
     * Reference equality comes first, so two nulls are equal. A null lhs with a non-null rhs gives
     * false, while a non-null lhs hands off to its own equals.
     */
    public static boolean equal(Object lhs, Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    /**
     * Arrays.hashCode makes the result depend on argument order, and a null array hashes to 0.
     */
    public static int hash(Object... array) {
        return Arrays.hashCode(array);
    }

    public static ToStringHelper toStringHelper(Object reference) {
        return new ToStringHelper(reference);
    }

    public final static class ToStringHelper {
        private final List<String> fields;
        private final Object reference;

        private ToStringHelper(Object reference) {
            this.reference = Preconditions.checkNotNull(reference);
            this.fields = new ArrayList();
        }

        public final ToStringHelper add(String name, Object value) {
            name = Preconditions.checkNotNull(name);
            // String.valueOf renders a null value as the text null instead of throwing.
            String text = String.valueOf(value);
            this.fields.add(new StringBuilder(((String.valueOf(name).length() + 1) + text.length())).append(name).append("=").append(text).toString());
            return this;
        }

        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder(100).append(this.reference.getClass().getSimpleName()).append('{');
            int size = this.fields.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(this.fields.get(i));
                // The separator goes only between entries, so a single field gives Foo{a=1} and no
                // fields give Foo{}.
                if (i < size - 1) {
                    stringBuilder.append(", ");
                }
            }
            return stringBuilder.append('}').toString();
        }
    }

}
