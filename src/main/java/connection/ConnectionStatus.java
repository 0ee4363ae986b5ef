/*
 * Wraps a connection attempt's integer result code and interprets it.
 */
package connection;

import app.auth.ObjectUtils;

/**
 * The result of a connection attempt: code 0 is success, any other code names the failure.
 */
public final class ConnectionStatus {

    private final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        // Only exactly 0 succeeds; negative codes fail just as positive ones do.
        return code == 0;
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this).add("code", code).toString();
    }
}
