/* Stand-in for the org.alexd.jsonrpc client (android-json-rpc, not served by Maven Central): a failed call. */
package org.alexd.jsonrpc;

public class JSONRPCException extends Exception {
    public JSONRPCException(String message) {
        super(message);
    }

    public JSONRPCException(String message, Throwable cause) {
        super(message, cause);
    }
}
