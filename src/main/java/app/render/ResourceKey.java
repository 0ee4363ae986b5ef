/*
 * The name plays no part in equality and is only returned by toString.
 */
package app.render;

/**
 * Key of a resource kept in a RenderContext; keys are equal only to themselves.
 */
public final class ResourceKey {
    private final String name;

    public ResourceKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
