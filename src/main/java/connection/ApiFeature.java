/*
 * Immutable pair of a feature name and version whose only behaviour is a toString listing both.
 */
package connection;

import app.auth.ObjectUtils;

/**
 * A named feature of an API, at a version.
 */
public final class ApiFeature {

    private final String name;
    private final long version;

    /**
     * No equals is defined, so two features with the same name and version are still unequal.
     */
    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this).add("name", name).add("version", version).toString();
    }
}
