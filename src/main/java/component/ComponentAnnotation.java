package component;

/**
 * An annotation that can be applied to a component host.
 */
public interface ComponentAnnotation {
    /**
     * Implementations change the host they are given and return nothing.
     */
    public void apply (ComponentHost ch);

}
