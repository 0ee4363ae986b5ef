/*
 * Marker interface with no methods.
 */
package theme;

public interface Themeable {
}
