/*
 * Host stand-in for a device's network that reaches no server while it is off: the device stays joined, but every
 * new connection is refused (the host's `net off` and the tests that take the network away).
 */
package standin;

import java.util.List;

public final class DeviceNetwork {
    /** While set, every new connection is refused. */
    public static volatile boolean off;

    private DeviceNetwork() {
    }

    /**
     * Routes every connection through a selector that refuses it while {@link #off} is set. The servers close
     * connections idle for a second (the JDK server's own settings, read when they start), so that once off the
     * app's next request opens a new connection, which is refused: call it before StandInServer starts.
     */
    public static void install() {
        System.setProperty("sun.net.httpserver.idleInterval", "1");
        System.setProperty("sun.net.httpserver.clockTick", "500");
        java.net.ProxySelector direct = java.net.ProxySelector.getDefault();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                // the discard port, closed here: the connection is refused
                return off ? List.of(new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 9))) : direct.select(uri);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
    }
}
