package layout;

/**
 * Marker interface with no methods.
 */
public interface Identifiable {
}
