package app.values;

import java.util.Collection;

/**
 * Values handed to a series in one batch.
 */
public interface Values<T> extends Collection<T> {
}
