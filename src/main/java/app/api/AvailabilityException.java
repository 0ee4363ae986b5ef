/*
 * Wraps a map of per-key connection results and builds its message in getMessage, from the map as
 * it is when the message is read.
 */
package app.api;

import android.text.TextUtils;

import com.google.android.gms.common.api.internal.c0_2;

import connection.ConnectionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AvailabilityException extends Exception
{
    private final Map<c0_2<?>, ConnectionStatus> resultMap;

    /**
     * Creates a new 'AvailabilityException' with the specified map result.
     * @param resultMap - An instance of the mapping betw Api's/Results.
     */
    public AvailabilityException(Map<c0_2<?>, ConnectionStatus> resultMap) {
        this.resultMap = resultMap;
    }

    @Override
    public String getMessage()
    {
        List<String> errors = new ArrayList<>();

        // This stays true only if no status reports success. An empty map therefore gives the
        // "None of the queried APIs are available." prefix with nothing after it.
        boolean allUnavailable = true;

        for (c0_2<?> client : resultMap.keySet())
        {
            ConnectionStatus status = resultMap.get(client);

            if (status.isSuccess()) {
                allUnavailable = false;
            }

            String clientName = client.a();
            // Each entry is the key's a() text, then ": ", then the status's string form. Entries
            // follow the map's key order and are joined with "; ", so one success and one failure
            // give the "Some of the queried APIs" prefix followed by two entries.
            String entry = new StringBuilder(2 + String.valueOf(clientName).length() + String.valueOf(status).length())
                    .append(clientName)
                    .append(": ")
                    .append(status).toString();

            errors.add(entry);
        }

        String prefix = allUnavailable ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ";
        return new StringBuilder()
                .append(prefix)
                .append(TextUtils.join("; ", errors)).toString();
    }
}
