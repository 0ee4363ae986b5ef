/*
 * Implemented by whatever checks the service for a context; callers compare the result to 0.
 */
package app.common;

import android.content.Context;

/**
 * Tells whether the service is usable at a minimum version: 0 means available, anything else is
 * the reason it is not.
 */
public interface ServiceAvailability {

    int getAvailability(Context context, int minVersion);
}
