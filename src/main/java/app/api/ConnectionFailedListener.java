/*
 * A single callback that receives the ConnectionStatus of a failed connection.
 */
package app.api;

import connection.ConnectionStatus;

public interface ConnectionFailedListener
{
    void onConnectionFailed(ConnectionStatus result);
}
