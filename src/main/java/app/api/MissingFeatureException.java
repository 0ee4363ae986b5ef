/*
 * Unchecked exception holding an ApiFeature. Its message is "Missing " plus the feature's string
 * form, or "Missing null" when no feature was given.
 */
package app.api;

import connection.ApiFeature;

public final class MissingFeatureException extends UnsupportedOperationException
{
    private final ApiFeature feature;

    public MissingFeatureException(ApiFeature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage()
    {
        return new StringBuilder(8 + String.valueOf(feature).length()).append("Missing ").append(feature).toString();
    }
}
