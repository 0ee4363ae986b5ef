/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package component;

public interface Component {
}
