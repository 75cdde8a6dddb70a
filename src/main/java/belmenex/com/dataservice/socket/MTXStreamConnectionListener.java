/*
 * Callback contract through which an MTXSocketConnection reports connects, connection errors,
 * parsed responses, response errors and log text; every method except handleLog receives the
 * reporting connection.
 */
package belmenex.com.dataservice.socket;

import belmenex.com.dataservice.models.SocketData;

public interface MTXStreamConnectionListener {

    public void handleConnect(MTXSocketConnection connection);

    public void handleConnectionError(MTXSocketConnection connection, Exception exception);

    @Deprecated
    public void handleMaxErrorCountReached(MTXSocketConnection connection);

    public void handleResponse(int responseID, SocketData data, MTXSocketConnection connection);

    public void handleResponseError(int Type, SocketData data, MTXSocketConnection connection);

    public void handleLog(String logMessage);
}
