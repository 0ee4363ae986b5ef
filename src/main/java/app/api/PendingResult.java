/*
 * An abstract holder typed by Result, declaring a callback that receives a Status.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result>
{
    public interface ResultCallback
    {
        void onResult(Status status);
    }
}
