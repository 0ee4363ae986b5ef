/*
 * Empty marker interface: implementing it adds a type and no methods.
 */
package annotation;

public interface AnnotationSurface {
}
