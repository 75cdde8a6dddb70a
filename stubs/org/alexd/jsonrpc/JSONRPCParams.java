/* Stand-in for the org.alexd.jsonrpc client (not served by Maven Central): the protocol versions. */
package org.alexd.jsonrpc;

public class JSONRPCParams {
    public enum Versions {
        VERSION_1, VERSION_2
    }
}
