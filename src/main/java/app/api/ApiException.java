package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception
{
    /**
     * Creates a new 'ApiException' with the text of a status.
     * @param status the status whose code and message make the text
     */
    public ApiException(Status status)
    {
        super(describe(status));
    }

    /**
     * The text is always the status code, a colon and a space, then the message. A null message
     * gives for example "7: ".
     */
    private static String describe(Status status)
    {
        int code = status.e();
        // A null message becomes empty, so the text never ends in "null".
        String message = status.f() != null ? status.f() : "";

        return new StringBuilder(13 + String.valueOf(message).length())
                .append(code)
                .append(": ")
                .append(message).toString();
    }
}
