package component;

/**
 * Marker interface with no methods; implementing it only tags a host type.
 */
public interface ComponentHost {
}
