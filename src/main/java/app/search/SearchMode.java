package app.search;

/**
 * How a search in sorted values resolves a value that falls between two items.
 */
public enum SearchMode {
    /** The last item not above the value. */
    RoundDown,
    /** The first item not below the value. */
    RoundUp
}
