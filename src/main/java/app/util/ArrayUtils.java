package app.util;

import app.auth.ObjectUtils;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils {

    /**
     * Concatenates the specified arrays into one resulting array
     *
     * @param arrays the varargs of arrays to concatenate
     * @param <T>    the type of the array element
     * @return the resulting array containing the values from each array
     */
    public static <T> T[] concat(T[]... arrays) {
        // With no arrays, the element type is read from the varargs array's own class, so an empty
        // array of the right runtime type is still returned.
        if (arrays.length == 0)
            return (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0);

        int totalLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            totalLength += arrays[i].length;
        }

        // Copying the first array fixes the result's runtime type and fills its first slots. E.g.
        // lengths 2, 0, 3 give a result of length 5.
        T[] result = Arrays.copyOf(arrays[0], totalLength);
        int offset = arrays[0].length;
        for (int i = 1; i < arrays.length; i++) {
            T[] arr = arrays[i];
            System.arraycopy(arr, 0, result, offset, arr.length);
            offset += arr.length;
        }
        return result;
    }

    public static <T> boolean contains(final T[] arr, final T item) {
        // A null array counts as empty, so nothing is found.
        int length = arr != null ? arr.length : 0;
        for (int i = 0; i < length; i++) {
            if (ObjectUtils.equal(arr[i], item)) {
                return true;
            }
        }
        return false;
    }
}
