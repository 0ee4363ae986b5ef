package drawing;

/**
 * Marker interface with no methods.
 */
public interface Renderable {
}
