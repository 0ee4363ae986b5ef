/*
 * Anything that can report the Status of an operation.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public interface Result
{
    Status getStatus();
}
